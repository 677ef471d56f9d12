/*
 * Shows one ebook's detail page inside a ResourceActivity host. On view creation it requests the
 * details over the network and, after a 200 reply, fills a WebView with the HTML content, sets the
 * title, publisher, date, view count and images, and records a view with the host. A name and
 * email form shown under the content posts a lead, and the download runs through the system
 * DownloadManager once storage permission is held. Both network calls report to the single
 * onResult callback, which tells them apart by request id 1 (details) or 2 (lead). Scroll
 * direction hides or shows the action bar, and visibility changes drive the time-spent analytics.
 */
package com.mobile.simplilearn.course.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.customwidgets.CustomButton;
import com.mobile.customwidgets.AvatarTransformation;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.dialogs.LoginDialog;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.ElearningDetailsCallback;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.ResourceActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class EbookDetailsFragment extends Fragment implements ApiClient.ResultCallback, AppBarLayout.OnOffsetChangedListener {
    private WebView contentWebView;
    private TextView bookNameView;
    private Analytics tracker;
    private TextView publishedDateView;
    private TextView publishedByView, viewsCountView;
    private ImageView coverImageView, authorImageView;
    /**
     * Time the details were shown or the page became visible; 0 means no open view is waiting to
     * be logged with the host when the page is hidden.
     */
    private long pageOpenTime = 0;
    private CustomButton downloadButton;
    private EditText nameEditText, emailEditText;
    private CheckBox agreeCheckBox;
    private SharedPreferences preferences;
    private RawResponse jsonResponse;
    private ElearningDetailsCallback ebookDetails;
    private NestedScrollView scrollView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    /**
     * True while the app bar is partly or fully collapsed, so the scroll listener knows to
     * re-expand it at the top.
     */
    private boolean isAppBarOffset = false;
    /**
     * Id of the request most recently started: 1 for the details fetch, 2 for the lead post.
     */
    private int requestId;
    private LinearLayout registerLayout;
    /**
     * Set once the WebView finishes loading; time-spent events are only sent after this.
     */
    private boolean isPageLoaded = false;
    private String entryType;
    /**
     * Start of the current visible span, used to work out seconds spent when the page is hidden.
     */
    private long lastVisibleTime;
    private Article resourceModel;
    private boolean isDeepLink = false;

    /**
     * Attaches a listener that hides the action bar while scrolling down and shows it while
     * scrolling up, at the top, or at the bottom.
     */
    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // Content back at the top while the app bar is still collapsed: expand the app bar
            // again with animation.
            if (scrollView.computeVerticalScrollOffset() == 0 && isAppBarOffset) {
                appBarLayout.setExpanded(true, true);
            }

            if (scrollY > oldScrollY) {
                hideActionBar();
            }

            if (scrollY < oldScrollY) {
                showActionBar();
            }

            if (scrollY == 0) {
                showActionBar();
            }

            // Bottom of the content: the largest scroll value is the child's height minus the
            // viewport height, e.g. 3000 - 1200 = 1800.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                showActionBar();
            }
        });
    }

    /**
     * Starts the download directly when storage permission is not needed or already held;
     * otherwise asks for it, and the result arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {

        // This is only needed for API level 23 (Marshmallow) and above.
        // For older versions, the permission is granted during install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadEbook();
        } else if (getActivity() != null
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission needs to be requested.
            requestStoragePermission();
        } else {
            downloadEbook();
        }
    }

    /**
     * Queues the ebook file with the system DownloadManager, then bumps the host's download count,
     * shows a toast and sends an analytics event; any exception on the way ends in a single error
     * toast.
     */
    private void startEbookDownload() {
        try {
            Uri uri = null;
            // Without loaded details, uri stays null; the request then fails and the catch tells
            // the user.
            if (ebookDetails != null && ebookDetails.getCourseDetails() != null) {
                // The download address comes from the course details' getSyllabus value.
                uri = Uri.parse(ebookDetails.getCourseDetails().getSyllabus());
            }

            // Create request for android download manager
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("EXAMPLEAPP");
            request.setDescription("Downloading " + ebookDetails.getCourseDetails().getShortName());
            // Saves into the public Downloads directory under the file name "ExampleApp".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp");
            request.setVisibleInDownloadsUi(true);

            // The enqueue, count and event steps all need the host activity, so none of them run
            // once the fragment is detached.
            if (getActivity() != null) {
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                ((ResourceActivity) getActivity()).incrementDownloadCount(ebookDetails.getCourseDetails().getCode());
                Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();
                tracker.sendEvent("Reading", "Ebook downloads", ((ResourceActivity) getActivity()).entrySource + " |  | " + ebookDetails.getCourseDetails().getShortName() + " | " + resourceModel.getTag(), false, 0L);
            }
        } catch (Exception e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Unable to download this ebook", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void requestStoragePermission() {
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void hideActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    /**
     * Builds the view, reads the arguments, wires the widgets, pre-fills the lead form from saved
     * preferences and starts the details fetch.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            tracker.sendScreenView("FRS Ebook Page");
        }
        //--- Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.fragment_ebook, container, false);
        jsonResponse = new RawResponse();

        Bundle data = getArguments();
        if (data != null) {
            resourceModel = (Article) data.getSerializable("RESOURCE_MODEL");
            // A deep-link launch overrides any ENTRY_TYPE argument, so analytics always report
            // "deep link" for it.
            isDeepLink = data.getBoolean("SOURCE_DEEP_LINK");
            entryType = data.getString("ENTRY_TYPE");
        }

        if (isDeepLink) {
            entryType = "deep link";
        }

        //--- Init view
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        scrollView = rootView.findViewById(R.id.scroll);
        setupScrollListener();
        coverImageView = rootView.findViewById(R.id.eBookImage);
        contentWebView = rootView.findViewById(R.id.content_view);
        // JavaScript is on and caching is off, so the HTML content is rendered fresh on each load.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        authorImageView = rootView.findViewById(R.id.userImage);
        bookNameView = rootView.findViewById(R.id.eBookName);
        publishedByView = rootView.findViewById(R.id.eBookPublishedBy);
        publishedDateView = rootView.findViewById(R.id.eBookPublishedDate);
        downloadButton = rootView.findViewById(R.id.downloadEbook);
        downloadButton.setOnClickListener(v -> {
            handleDownloadClick();
        });
        registerLayout = rootView.findViewById(R.id.registerLayout);
        nameEditText = rootView.findViewById(R.id.nameEditText);
        emailEditText = rootView.findViewById(R.id.emailEditText);
        if (getActivity() != null) {
            // Preferences stay null when no activity is attached; the pre-fill lines below read
            // from them.
            preferences = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }
        // Name and email default to empty when the user has none saved.
        String registeredEmail = preferences.getString("USER_EMAIL", "");
        emailEditText.setText(registeredEmail);
        String registeredName = preferences.getString("USER_DISPLAY_NAME", "");
        nameEditText.setText(registeredName);

        agreeCheckBox = rootView.findViewById(R.id.agreeCheckBox);
        viewsCountView = rootView.findViewById(R.id.ebookViews);

        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        // A transparent expanded title means the author title only shows once the toolbar
        // collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.sl_transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white_color));
        collapsingToolbar.setTitle(resourceModel.getAuthor());

        ebookDetails = new ElearningDetailsCallback();

        // The client shows the lead form and marks the page loaded when the content finishes, and
        // routes link taps to a dialog.
        contentWebView.setWebViewClient(new EbookWebViewClient());

        fetchEbookDetails();

        return rootView;
    }

    /**
     * Clears the WebView before destroying it so the loaded page stops and its child views are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (contentWebView != null) {

            contentWebView.loadUrl("about:blank");
            contentWebView.removeAllViews();
            contentWebView.destroy();
        }
    }

    /**
     * Requests the details page data; the ebookDetails object is handed to the client, and
     * populateViews reads its course details after onResult sees request 1 with status 200.
     */
    private void fetchEbookDetails() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                requestId = 1;
                // Title and date are each Uri-encoded, so characters such as spaces or "&" cannot
                // break the query string.
                new ApiClient(getActivity()).requestGet(preferences.getString("API_URL_FRONTEND", null), "frsFetchDetailsPageData", "" + "&contentId=" + Uri.encode(resourceModel.getTitle()) + "&url=" + Uri.encode(resourceModel.getDate()), ebookDetails, this, requestId);

            } else {
                // With no network a toast is placed below the action bar, using its height as the
                // offset.
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());

            }
        }
    }

    /**
     * While the form is enabled, name and email are checked in order (name empty, email empty,
     * email invalid), each failure showing its own toast. A valid form posts the lead and starts
     * the download at once without waiting for the post's reply. Once a successful lead disables
     * the fields, clicks go straight to the download.
     */
    private void handleDownloadClick() {
        if (nameEditText.isEnabled() && emailEditText.isEnabled()) {
            if (nameEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), R.string.error_user_name, Toast.LENGTH_SHORT).show();
            } else if (emailEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), R.string.error_enter_email, Toast.LENGTH_SHORT).show();
            } else if (!isValidEmail(emailEditText.getText().toString())) {
                Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
            } else {
                submitLead();
                checkStoragePermission();
            }
        } else {
            checkStoragePermission();
        }
    }

    private void downloadEbook() {
        startEbookDownload();
    }

    /**
     * Posts the lead form with the consent flag and device data; the reply goes into jsonResponse
     * and is handled under request id 2 in onResult.
     */
    private void submitLead() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                requestId = 2;
                String useStatus = "false";
                if (agreeCheckBox.isChecked()) {
                    // The consent flag is sent as the text "true" or "false", not as a boolean.
                    useStatus = "true";
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("ebookId", resourceModel.getTitle());
                data.put("agreeToContact", useStatus);
                data.put("email", emailEditText.getText().toString());
                data.put("name", nameEditText.getText().toString());
                data.put("phone", "");
                // An unknown country is sent as an empty string.
                data.put("countryId", preferences.getString("COUNTRY_ID", ""));

                String deviceName = Build.MODEL;
                data.put("isApp", "1");
                data.put("device_type", "mobile_app");
                data.put("device_os", "android");
                data.put("device_name", deviceName);

                new ApiClient(getActivity()).requestPost(preferences.getString("API_URL_FRONTEND", null), "saveEbookLead", jsonResponse, this, data, requestId);

            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());

            }
        }
    }

    private void showActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).show();
        }
    }


    /**
     * Fills the page from the loaded course details, starts the visible-time timers and, if the
     * page is visible now, reports the view to the host.
     */
    @SuppressLint("SetTextI18n")
    private void populateViews() {
        final String mimeType = "text/html";
        final String encoding = "utf-8";
        // The style prefix scales inline images down to the WebView width while keeping their
        // aspect ratio.
        String text = "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + ebookDetails.getCourseDetails().getLevel();
        contentWebView.loadDataWithBaseURL("", text, mimeType, encoding, "");
        bookNameView.setText(ebookDetails.getCourseDetails().getShortName());
        publishedByView.setText(ebookDetails.getCourseDetails().getDescription() + "");
        long date = ebookDetails.getCourseDetails().getCreatedAt();
        // The creation time is in seconds and Date needs milliseconds, so e.g. 90 becomes 90000.
        date *= 1000;
        Date frsDate = new Date(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String frsPublishedDate = dateFormat.format(frsDate);
        publishedDateView.setText("Published on " + frsPublishedDate);
        viewsCountView.setText(ebookDetails.getCourseDetails().getDurationWeeks() + " Views");

        // The cover comes from getImageUrl when present, otherwise from getStartDate, resized to
        // 400x300 and center-cropped; with neither, the layout's image stays.
        if (ebookDetails.getCourseDetails().getImageUrl() != null && !ebookDetails.getCourseDetails().getImageUrl().isEmpty()) {
            RequestCreator imageRequest = Picasso.with(getActivity()).load(ebookDetails.getCourseDetails().getImageUrl() + "");
            imageRequest.resize(400, 300);
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.default_frs_bg);
            imageRequest.into(coverImageView);
        } else if (ebookDetails.getCourseDetails().getStartDate() != null && !ebookDetails.getCourseDetails().getStartDate().isEmpty()) {
            RequestCreator imageRequest = Picasso.with(getActivity()).load(ebookDetails.getCourseDetails().getStartDate() + "");
            imageRequest.resize(400, 300);
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.default_frs_bg);
            imageRequest.into(coverImageView);
        }

        // The author avatar is loaded from getEndDate with the user icon as both placeholder and
        // error image.
        if (ebookDetails.getCourseDetails().getEndDate() != null && !ebookDetails.getCourseDetails().getEndDate().isEmpty()) {
            RequestCreator imageRequest2 = Picasso.with(getActivity()).load(ebookDetails.getCourseDetails().getEndDate() + "");
            imageRequest2.placeholder(R.drawable.user_icon);
            imageRequest2.transform(new AvatarTransformation());
            imageRequest2.error(R.drawable.user_icon);
            imageRequest2.into(authorImageView);
        }

        // Start tracking the time spent on the page
        pageOpenTime = System.currentTimeMillis();
        lastVisibleTime = System.currentTimeMillis();

        // When the page is not visible yet, setUserVisibleHint(true) makes these host calls later
        // instead.
        if (getUserVisibleHint() && getActivity() != null) {
            ((ResourceActivity) getActivity()).setItemUrl(ebookDetails.getCourseDetails().getInstructorBio());
            ((ResourceActivity) getActivity()).incrementViews(ebookDetails.getCourseDetails().getCode());
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded; any other value means it has collapsed
     * by that many pixels.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int vOffset) {
        isAppBarOffset = vOffset != 0;
    }

    /**
     * Only request code 1, the storage request, is handled; an empty result from a cancelled
     * dialog falls into the denial toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, yay! download ebook...
                    downloadEbook();

                } else {
                    Toast.makeText(getActivity(), "Please provide permission to continue download", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * On hide, sends the seconds spent since the last show and, once per open, logs a detail click
     * with the host; on show, restarts both timers and reports the view. Exceptions are swallowed
     * so visibility changes never crash the pager.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        try {
            if (!visible) {
                if (isPageLoaded) {
                    long timeSpent = System.currentTimeMillis() - lastVisibleTime;
                    // Integer division truncates, so 12500 ms is sent as 12 seconds.
                    long time = timeSpent / 1000;
                    // Resetting here keeps a later hide from counting the same span twice.
                    lastVisibleTime = System.currentTimeMillis();
                    tracker.sendEvent("Reading", "Details page ", resourceModel.getTag() + " | " + resourceModel.getUrl() + " | " + resourceModel.getAuthor() + " | " + entryType, true, time);
                }
                if (pageOpenTime > 0) {
                    if (getActivity() != null && ebookDetails != null && ebookDetails.getCourseDetails() != null) {
                        ((ResourceActivity) getActivity()).logEvent("frs-detail-click", resourceModel.getAuthor(), resourceModel.getUrl());
                    }
                    // Clearing the open time makes the click log happen once until the next show
                    // or details load sets it again.
                    pageOpenTime = 0;
                }
            } else {
                // Both timers restart on each show. If details are not loaded yet, populateViews
                // makes the calls below once they arrive.
                pageOpenTime = System.currentTimeMillis();
                lastVisibleTime = System.currentTimeMillis();
                if (getActivity() != null && ebookDetails != null && ebookDetails.getCourseDetails() != null) {
                    ((ResourceActivity) getActivity()).setItemUrl(ebookDetails.getCourseDetails().getInstructorBio());
                    ((ResourceActivity) getActivity()).incrementViews(ebookDetails.getCourseDetails().getCode());
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * WebView client that reveals the lead form after the content renders and keeps links from
     * navigating inside the WebView.
     */
    class EbookWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            registerLayout.setVisibility(View.VISIBLE);
            // From here on, hiding the page sends time-spent events.
            isPageLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openLink(url);
            // Returning true stops the WebView from loading the link itself; it opens in a
            // LoginDialog instead.
            return true;
        }

    }

    /**
     * Null fails; otherwise the whole text must match Android's email pattern, not just part of
     * it.
     */
    private static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Handles both network replies by request id. Any exception, such as a missing JSON key or a
     * null response, is swallowed, leaving the screen as it was.
     */
    @Override
    public void onResult(int status, Boolean response, int requestId) {
        try {
            switch (requestId) {
                case 2:
                    // The lead body is only read when response is false; a body status of 200
                    // clears and locks the form, and anything else shows the server's "msg" text.
                    if (!response) {
                        JSONObject body = jsonResponse.getRawData();
                        if (body.getInt("status") == 200) {
                            nameEditText.setText("");
                            emailEditText.setText("");
                            // Disabled fields make the next download click skip validation and the
                            // lead post.
                            registerLayout.setEnabled(false);
                            nameEditText.setEnabled(false);
                            emailEditText.setEnabled(false);
                            agreeCheckBox.setEnabled(false);
                            agreeCheckBox.setChecked(false);
                        } else {
                            Toast.makeText(getActivity(), body.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 1:
                    // Details are only rendered for HTTP 200; other statuses leave the page
                    // unfilled.
                    if (status == 200) {
                        populateViews();
                    }

                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the tapped link in a LoginDialog that the user can dismiss with back.
     */
    private void openLink(String url) {
        LoginDialog dialog = new LoginDialog(getActivity(), url);
        dialog.setCancelable(true);
        dialog.show();
    }

}
