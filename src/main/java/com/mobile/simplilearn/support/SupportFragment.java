package com.mobile.simplilearn.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.SupportMessageAdapter;
import com.mobile.simplilearn.dialogs.AttachmentImageDialog;
import com.mobile.simplilearn.dialogs.ImageOptionsDialog;
import com.mobile.simplilearn.model.SectionGroup;
import com.mobile.simplilearn.model.SectionItem;
import com.mobile.simplilearn.network.ImageCodec;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.response.TicketDetailResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Support chat screen: loads the ongoing ticket's messages, sends typed queries and uploads images
 * taken with the camera or picked from the gallery, all through TicketRequester.
 */
public class SupportFragment extends Fragment implements TicketRequester.TicketCallback, SupportMessageAdapter.OnMessageClickListener {
    private FloatingActionButton addButton;
    private EditText queryText;
    private SharedPreferences prefs;
    private RecyclerView supportList;
    private SupportMessageAdapter adapter;
    private ArrayList<SectionItem> messages;
    private LinearLayout rootView, mainView;
    private ImageButton attachButton;
    /**
     * Set by createImageFile. The camera and gallery paths both write the image to this file
     * before the upload dialog and the upload task read it.
     */
    private String attachmentPath;
    /**
     * Holds the encoded image string sent as "img"; empty until AttachmentUploadTask sets it.
     */
    private String imagePath = "";
    private LoadingIndicator progress;
    private TicketRequester apiClient;
    private TicketDetailResponse historyLoader;
    private RawResponse queryLoader;

    /**
     * This method will open the dialog to let user select image from gallery or camera
     */
    private void showImageSourceDialog() {
        ImageOptionsDialog dialog = new ImageOptionsDialog(getActivity());
        dialog.setListener(useCamera -> {
            if (useCamera) {
                requestCameraCapture();
            } else {
                openGallery();
            }
        });
        dialog.show();
    }

    /**
     * Opens a dialog to let user preview the image he wants to attach
     */
    private void showUploadDialog() {
        AttachmentImageDialog dialog = new AttachmentImageDialog(getActivity(), attachmentPath, true);
        // Confirming in the preview dialog starts the upload; the value passed back is ignored.
        dialog.setAttachmentListener(value -> uploadAttachment());
        dialog.show();
    }

    /**
     * Opens the camera application
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (getActivity() != null) {
            // With no camera app to handle the intent, nothing happens.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // createImageFile also sets attachmentPath. With EXTRA_OUTPUT the camera writes
                // the full image to that file, and onActivityResult relies on the path instead of
                // on the returned intent.
                try {
                    // Create the File where the photo should go
                    File photoFile = createImageFile();
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority must match the FileProvider declared in the manifest. A
                        // content URI is required because newer Android versions reject file URIs
                        // passed to other apps.
                        Uri photoURI = FileProvider.getUriForFile(getActivity(),
                                "com.mobile.simplilearn.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 101 is matched in onActivityResult.
                        startActivityForResult(takePictureIntent, 101);

                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * This method will open a gallery instance of the device
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 102 is matched in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 102);
    }

    /**
     * On click action method which is responsible for checking the query and perform actions
     */
    private void sendQuery() {
        String query = queryText.getText().toString();
        // An empty or whitespace-only field is ignored.
        if (query.trim().isEmpty()) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            hideKeyboard();
            queryLoader = new RawResponse();
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("email", prefs.getString("USER_EMAIL", ""));
            parameters.put("name", prefs.getString("USER_DISPLAY_NAME", ""));
            parameters.put("description", query.trim());
            // Text-only messages send an empty image.
            parameters.put("img", "");
            apiClient.sendTicketUpdate(parameters, queryLoader);
            // The message is added to the list right away; a later failure only shows a snackbar
            // and does not remove it.
            addOutgoingMessage(query.trim());
            queryText.setText("");
            showSnackbar("Saving Conversation");
        } else {
            if (getActivity() != null) {
                // The toast is offset by the action bar height. This needs an AppCompatActivity
                // host with an action bar, or the cast or requireNonNull throws.
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    private void tintQueryBackground() {
        // With SRC_IN every opaque pixel of the field's background takes the sl_transparent
        // colour.
        if (getActivity() != null)
            queryText.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.sl_transparent), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }
        // Created before setupList, whose adapter keeps this same list.
        messages = new ArrayList<
                >();
        View root = inflater.inflate(R.layout.fragment_salesforce_support, container, false);
        apiClient = new TicketRequester(getActivity(), this);

        //bindings views
        queryText = root.findViewById(R.id.query_txt);
        supportList = root.findViewById(R.id.support_list);
        addButton = root.findViewById(R.id.add_query);
        attachButton = root.findViewById(R.id.attach_file);
        mainView = root.findViewById(R.id.main_view);
        rootView = root.findViewById(R.id.root_view);
        //initialize objects and set listeners
        progress = new LoadingIndicator(getActivity());
        addButton.setOnClickListener((clickView) -> sendQuery());
        attachButton.setOnClickListener((clickView) -> showImageSourceDialog());
        tintQueryBackground();
        setupList();

        // History loads 400 ms after the view is created; loadAttachment shows the loading
        // indicator.
        new Handler().postDelayed(this::loadAttachment, 400);
        return root;
    }

    /**
     * This method will ask permission to open camera if doesn't have it, or else launch the camera
     */
    private void requestCameraCapture() {
        // Below API 23 the camera permission is granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            launchCamera();
        } else if (getActivity() != null
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            launchCamera();
        }
    }

    /**
     * This method will be used to launch permission dialog to get permission for camera on devices with
     * Android API level 23 and above
     */
    private void requestCameraPermission() {
        // Request code 1 is matched in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile appends random characters and ".jpg" to this prefix, so two captures in
        // the same second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        if (getActivity() != null) {
            // May return null when external storage is unavailable; createTempFile then uses the
            // default temporary directory.
            File storageDir = getActivity().getExternalCacheDir();
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            // Keep the path of the file for the attachment upload
            attachmentPath = image.getAbsolutePath();
            return image;
        }
        // Returns null when detached. launchCamera checks for this; on the gallery path a null
        // file makes the stream constructor throw, which is caught.
        return null;
    }

    /**
     * Decodes the image file scaled down to at most 480 pixels wide
     *
     * @return Bitmap of selected image
     */
    private Bitmap decodeScaledBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            Bitmap original = BitmapFactory.decodeFile(filePath);
            float originalWidth = original.getWidth();
            float originalHeight = original.getHeight();
            // Images 480 pixels wide or less keep their size.
            float newWidth = originalWidth;
            float newHeight = originalHeight;
            //setting the resolution of the compressed image to 480p if original width has more
            if (originalWidth > 480) {
                newWidth = 480;
                // Example: 1920x1080 gives a ratio of about 1.778 and a new height of 270. The int
                // cast drops any fraction.
                float originalRatio = originalWidth / originalHeight;
                newHeight = (int) (newWidth / originalRatio);
            }
            Bitmap resized = Bitmap.createScaledBitmap(original, (int) newWidth, (int) newHeight, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The scaled image is compressed to JPEG at full quality and decoded again, so the
            // caller gets a bitmap rebuilt from those bytes.
            resized.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0,
                    stream.toByteArray().length, options);
        } catch (Exception e) {
        }
        // Null when the file cannot be decoded, because the resulting exception is swallowed.
        return bitmap;
    }

    private void uploadAttachment() {
        try {
            showSnackbar("Uploading Attachment");
            new AttachmentUploadTask(this).execute();
        } catch (Exception e) {
        }
    }

    /**
     * task to decode the bitmap and covert to base64 string
     */
    private static class AttachmentUploadTask extends AsyncTask<String, String, String> {
        /**
         * A weak reference lets the fragment be collected while the task runs; each step checks it
         * again.
         */
        private WeakReference<SupportFragment> fragmentRef;

        AttachmentUploadTask(SupportFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays empty when the fragment is gone. When the image can't be decoded or encoding
            // throws it is null and onPostExecute skips the upload.
            String ext = "";
            final SupportFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!fragment.isRemoving()) {
                    try {
                        // Runs off the main thread. AsyncTask makes this write visible to
                        // onPostExecute on the main thread.
                        fragment.imagePath = ImageCodec.encodeBase64Image(
                                fragment.decodeScaledBitmap(fragment.attachmentPath));
                        // An undecodable image encodes to null and counts as unreadable.
                        ext = fragment.imagePath == null ? null : fragment.getFileExtension(fragment.attachmentPath);
                    } catch (Exception e) {
                        ext = null;
                    }
                }
            }
            return ext;
        }

        @Override
        protected void onPostExecute(String extension) {
            final SupportFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!fragment.isRemoving()) {
                    if (extension == null) {
                        fragment.showSnackbar("Attachment could not be read");
                    } else {
                        fragment.uploadFile(extension);
                    }
                }
            }
        }
    }

    /**
     * reads the file extension of image
     *
     * @param filePath Path of file to get extension
     * @return File extension
     */
    private String getFileExtension(String filePath) {
        String extension = "png";
        try {
            // The dot is escaped because split takes a regex. Example: "/cache/JPEG_x_123.jpg"
            // gives "jpg". A path without a dot returns the whole path; a null path keeps "png".
            String[] split = filePath.split("\\.");
            extension = split[split.length - 1];
        } catch (Exception e) {
        }
        return extension;
    }

    /**
     * Triggers the send file process with encoded image and file extension
     *
     * @param extension Image file extension
     */
    private void uploadFile(String extension) {
        sendFile(extension);
    }

    /**
     * This method is responsible for sending the encoded image as base64 string
     *
     * @param extension File extension of image
     */
    private void sendFile(String extension) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            queryLoader = new RawResponse();
            String timestamp = Long.toString(System.currentTimeMillis());
            // Example: "<current millis>.jpg", used as both description and fileName.
            String imageName = timestamp + "." + extension;
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("email", prefs.getString("USER_EMAIL", ""));
            parameters.put("name", prefs.getString("USER_DISPLAY_NAME", ""));
            parameters.put("description", imageName);
            parameters.put("fileName", imageName);
            parameters.put("fileExt", extension);
            parameters.put("img", imagePath);
            apiClient.sendTicketUpdate(parameters, queryLoader);
            showSnackbar("Saving Conversation");
            // Adds the sent attachment to the local list as soon as the request is made.
            addIncomingMessage();

        } else {
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * This method will add the sent attachment to the chat window
     */
    private void addIncomingMessage() {
        SectionItem item = new SectionItem();
        // Order 1 marks an attachment: onMessageClick opens the image only when order is above 0.
        item.setOrder(1);
        item.setCount(0);
        // The local file path is stored in color, and onMessageClick reads it back to preview the
        // image.
        item.setColor(attachmentPath);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        item.setDescription(format.format(Calendar.getInstance().getTime()));
        messages.add(item);
        adapter.notifyDataSetChanged();
        // Scrolls so the newly added message is visible.
        supportList.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // When denied, the user is pointed to the gallery instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(getActivity(), "Choose from gallery", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera already wrote the image to attachmentPath, so the returned intent is not
        // read.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            showUploadDialog();
            return;
        }
        try {
            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    // The picked image is copied into a new cache file as full-quality JPEG, so
                    // the upload works from attachmentPath the same way as for the camera. On any
                    // failure no dialog is shown and a message is displayed.
                    Uri imageUri = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                    FileOutputStream outputStream = new FileOutputStream(createImageFile());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    showUploadDialog();
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(getActivity(), "Could not load the selected image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the list of chat messages, stacked from the end
     */
    private void setupList() {
        supportList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Stacks messages from the bottom so the newest stay in view, as in a chat.
        layoutManager.setStackFromEnd(true);
        supportList.setLayoutManager(layoutManager);
        if (getActivity() != null) {
            adapter = new SupportMessageAdapter(messages, this);
            supportList.setAdapter(adapter);
        }
    }

    /**
     * This method will load the chat history from API
     */
    private void loadAttachment() {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // A missing API_URL_FRONTEND turns into the text "null" at the start of this URL.
            String url = prefs.getString("API_URL_FRONTEND", null) + "getAttachment&attId=";
            historyLoader = new TicketDetailResponse(url);
            // Shown only when a request is made. onSuccess and onFailure dismiss it.
            progress.show(rootView);
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("email", prefs.getString("USER_EMAIL", ""));
            apiClient.loadOngoingTicket(parameters, historyLoader);
        } else {
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    @Override
    public void onMessageClick(int position, SectionItem item) {
        // Only attachments (order above 0) open a preview; text messages ignore taps.
        if (item.getOrder() > 0) {
            AttachmentImageDialog dialog = new AttachmentImageDialog(getActivity(), item.getColor(), false);
            dialog.show();
        }
    }

    @Override
    public void onSuccess(int code, SectionGroup group) {
        try {
            // The group argument is unused; loadHistory reads the response from historyLoader.
            progress.dismiss();
            loadHistory();
        } catch (Exception e) {
        }
    }

    /**
     * Binds the loaded chat history to the message list
     */
    private void loadHistory() {
        try {
            mainView.setVisibility(View.VISIBLE);
            // Replaces every message, including ones added locally, with the server's history.
            messages.clear();
            ArrayList<SectionItem> items = historyLoader.getTicket().getMessages();
            messages.addAll(items);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Shows a SnackBar when String is server response
     *
     * @param text String which is to be used to from the Snackbar message
     */
    private void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * This method will add a outgoing message to the chat window
     *
     * @param query Query entered by user
     */
    private void addOutgoingMessage(String query) {
        SectionItem item = new SectionItem();
        item.setOrder(0);
        item.setCount(0);
        item.setName(query);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        item.setDescription(format.format(Calendar.getInstance().getTime()));
        messages.add(item);
        adapter.notifyDataSetChanged();
        supportList.scrollToPosition(messages.size() - 1);
    }

    /**
     * Hides the keyboard opened for query input
     */
    private void hideKeyboard() {
        try {
            if (getActivity() != null) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int code, String message) {
        try {
            // The server's failure message is shown as-is.
            progress.dismiss();
            showSnackbar(message);
        } catch (Exception e){
        }
    }
}
