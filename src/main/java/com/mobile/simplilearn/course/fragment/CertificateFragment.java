/*
 * Shows a course's certificate state and lets the learner download the certificate or its PDU
 * file. The public requestStatus posts a status request that is parsed into certificateData, and
 * onResult routes each reply by its request tag to one of three handlers. For a status reply,
 * onStatusResponse either lists the unlock criteria in the recycler or shows the unlocked card.
 * When the status reply sets secondApiNeeded to 1, a download first posts a generate request
 * parsed into repository, and onGenerateResponse or onPduResponse then enqueues the file with
 * DownloadManager; otherwise the links already in certificateData are downloaded directly. Rating
 * dialogs may run before a download, chosen by the total and completed flags of the certificate
 * info.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CertificateCriteriaAdapter;
import com.mobile.simplilearn.dialogs.CourseRatingDialog;
import com.mobile.simplilearn.dialogs.LinkedInShareDialog;
import com.mobile.simplilearn.dialogs.NpsRatingDialog;
import com.mobile.simplilearn.model.CurriculumItem;
import com.mobile.simplilearn.model.Enrollment;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.ProgressSummary;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.DataLogger;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.CertificateLinksCallback;
import com.mobile.simplilearn.response.CertificateResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as ApiClient's result callback for all three request kinds and as the criteria adapter's
 * click listener; most paths cast the host to CourseDetailsActivity, so it must be hosted there.
 */
public class CertificateFragment extends Fragment implements ApiClient.ResultCallback, CertificateCriteriaAdapter.CriteriaClickListener {

    /**
     * Request tags: each is passed to ApiClient along with a request and is compared against
     * onResult's requestType argument to pick a handler.
     */
    private final int GET_CERTIFICATE_STATUS = 1;
    private final int GET_CERTIFICATE = 2;
    private final int GET_PDU = 3;

    /**
     * Tag of the most recently started request; requestStatus and requestCertificate overwrite it
     * before each post.
     */
    private int requestType;

    private ProgressBar progressBar;
    private TextView stateText;
    private TextView criteriaHeader;
    private RecyclerView criteriaRecycler;
    private CertificateCriteriaAdapter adapter;
    /**
     * Same list instance the adapter was built with, so showCriteria refills it in place and
     * notifies the adapter rather than creating a new adapter.
     */
    private ArrayList<CurriculumItem> criteriaList;
    private ImageView certificateImage;
    private Button downloadButton;
    private EditText nameInput;
    private LinearLayout downloadLayout;
    private LinearLayout pduLayout;
    private LinearLayout linkedInLayout;
    /**
     * Share payload, filled from certificateData's links when no second call is needed, or from
     * repository after a generate reply, and read by shareOnLinkedIn.
     */
    private JSONObject responseJson;
    /**
     * Parsed status reply; requestStatus replaces it with a fresh object on each call, and the
     * rating dialog paths reset its certificate info flags.
     */
    private CertificateResponse certificateData;
    /**
     * Parser for generate replies, used for both the certificate request and the PDU request.
     */
    private CertificateLinksCallback repository;
    private TextView pduText;
    private SharedPreferences prefs;
    private int coursePrimaryId;
    private int courseId;
    private Analytics tracker;
    private String courseName;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_certificate, container, false);
        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            // Source of the API URL, user id, access key and country id read by the requests and
            // the logging; it is left unset if no activity is attached at this point.
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These ids and the name feed only the download log and the analytics labels.
            coursePrimaryId = bundle.getInt("COURSE_PRIMARY_ID");
            courseId = bundle.getInt("COURSE_ID");
            courseName = bundle.getString("COURSE_NAME");
        }

        criteriaList = new ArrayList<>();

        int courseProgress = 0;
        if (getActivity() instanceof CourseDetailsActivity) {
            // The progress string must parse as an integer, or NumberFormatException propagates
            // out of onCreateView; when the host is not CourseDetailsActivity, the bar stays at 0.
            String progress = ((CourseDetailsActivity) getActivity()).getCourseProgress();
            courseProgress = Integer.parseInt(progress);
        }

        progressBar = rootView.findViewById(R.id.enrolled_course_item_progress);
        certificateImage = rootView.findViewById(R.id.certificateImage);
        criteriaRecycler = rootView.findViewById(R.id.certificate_unlock_criteria_list);
        stateText = rootView.findViewById(R.id.certificate_state_txt);
        criteriaHeader = rootView.findViewById(R.id.certificate_criteria_list_header);
        downloadButton = rootView.findViewById(R.id.downloadCertificateButton);
        downloadLayout=rootView.findViewById(R.id.certificateDownloadLayout);
        linkedInLayout=rootView.findViewById(R.id.add_to_linkedin);
        // showUnlocked and onGenerateResponse make this share row visible once share data is
        // present.
        linkedInLayout.setOnClickListener(view -> shareOnLinkedIn());

        pduLayout = rootView.findViewById(R.id.pduLayout);
        nameInput = rootView.findViewById(R.id.nameTitle);
        pduText = rootView.findViewById(R.id.pduText);

        progressBar.setProgress(courseProgress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new CertificateCriteriaAdapter(criteriaList, this);
        criteriaRecycler.setLayoutManager(layoutManager);
        criteriaRecycler.setNestedScrollingEnabled(false);
        criteriaRecycler.setAdapter(adapter);

        // Neither button downloads here; both go through the activity's permission flow, with tab
        // number 1 for the certificate and 2 for the PDU.
        downloadButton.setOnClickListener(v -> openCourseTab(1));
        pduLayout.setOnClickListener(v -> openCourseTab(2));

        // Empty objects until a reply arrives; requestStatus replaces certificateData again for
        // each status call.
        certificateData = new CertificateResponse();
        repository = new CertificateLinksCallback();

        return rootView;
    }

    private void showToast(String message) {
        // Any exception raised while building or showing the toast is swallowed.
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches the card to the unlocked state using certificateData's certificate info. The name
     * field is prefilled with getStatus() and is editable only when getMaxScore() is non-zero. The
     * PDU row appears only when getScore() is non-zero and is labelled with the upper-cased
     * getLabel(). rawData is the status reply, and its secondApiNeeded value decides where the
     * image comes from.
     */
    private void showUnlocked(JSONObject rawData) {
        criteriaHeader.setVisibility(View.GONE);
        criteriaRecycler.setVisibility(View.GONE);
        stateText.setText(R.string.certificate_unlocked);
        downloadLayout.setVisibility(View.VISIBLE);
        certificateImage.setImageResource(R.drawable.certificate_downloaded);
        ProgressSummary progressSummary = certificateData.getCertificateInfo();
        nameInput.setText(progressSummary.getStatus());
        if (progressSummary.getMaxScore() == 0) {
            nameInput.setEnabled(false);
        } else {
            nameInput.setEnabled(true);
        }

        if (progressSummary.getScore() == 0) {
            pduLayout.setVisibility(View.GONE);
        } else {
            pduLayout.setVisibility(View.VISIBLE);
            pduText.setText(getString(R.string.get_my_certificate, progressSummary.getLabel().toUpperCase()));
        }

        // The image defaults to getDetail(); when secondApiNeeded is 0, the ready link's location
        // replaces it and share data is taken from certificateData. A missing secondApiNeeded key
        // throws JSONException, which is caught below, so no image or share row is set.
        try {
            String image = progressSummary.getDetail();
            if (rawData.getInt("secondApiNeeded") == 0) {
                Enrollment enrollment = certificateData.getCertificateLinks();
                image = enrollment.getLocation();
                responseJson = certificateData.getLinkedinData();
                if(responseJson!=null){
                    linkedInLayout.setVisibility(View.VISIBLE);
                }
            }
            // A null or empty URL keeps the drawable set above. Picasso shows that same drawable
            // while loading and on error, and fit() scales the image to the view's bounds.
            if (image != null && !image.isEmpty()) {
                RequestCreator creator = Picasso.with(getActivity()).load(image);
                creator.placeholder(R.drawable.certificate_downloaded);
                creator.error(R.drawable.certificate_downloaded);
                creator.fit();
                creator.into(certificateImage);
            }

        } catch (Exception ignored) {
        }

    }



    /**
     * Lists the unlock criteria held in certificateData. Clearing first keeps repeated status
     * replies from duplicating rows. The header is shown even when the list ends up empty, but the
     * recycler becomes visible only when at least one criterion exists. A null achievements list
     * makes addAll throw; that exception is swallowed and the list stays cleared.
     */
    private void showCriteria() {
        try {
            criteriaList.clear();
            criteriaHeader.setVisibility(View.VISIBLE);
            criteriaHeader.setText(certificateData.getUnlockHeader());
            ArrayList<CurriculumItem> achievements = certificateData.getAchievements();
            criteriaList.addAll(achievements);
            if (criteriaList.size() > 0) {
                adapter.notifyDataSetChanged();
                criteriaRecycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the generate call for a certificate or a PDU. pduType is matched against "PDU"
     * ignoring case to tag the request GET_PDU; any other value tags it GET_CERTIFICATE, so
     * onResult later picks onPduResponse or onGenerateResponse. Both kinds share one endpoint and
     * parse into repository.
     */
    private void requestCertificate(String name, String certificateId, String pduType) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                Module module = ((CourseDetailsActivity) getActivity()).getCurrentChapter();
                String url = prefs.getString("API_URL_LOOPER", null);
                String methodCertificate = "certificate-generate-certificate";

                if (pduType.equalsIgnoreCase("PDU")) {
                    requestType = GET_PDU;
                } else {
                    requestType = GET_CERTIFICATE;
                }

                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("userId", prefs.getString("USER_ID", null));
                postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                // elearningId is the current chapter's getDuration() as a decimal string, so 1234
                // becomes "1234"; the cast above requires a CourseDetailsActivity host.
                postParams.put("elearningId", Integer.toString(module.getDuration()));
                postParams.put("nameOnCertificate", name);
                postParams.put("certificateId", certificateId);

                new ApiClient(getActivity()).requestPost(url, methodCertificate, repository, CertificateFragment.this, postParams, requestType);
            } else {
                // When offline, nothing is posted; the no-network toast is offset by the action
                // bar height, and requireNonNull throws if there is no action bar.
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Opens the share dialog with the stored share JSON, falling back to repository's data. If
     * neither holds data, toString throws and the exception is swallowed, so neither the dialog
     * nor the log event happens.
     */
    private void shareOnLinkedIn() {
        try {
            if(responseJson==null){
                responseJson=repository.getLinkedinData();
            }
            LinkedInShareDialog dialog=new LinkedInShareDialog(getActivity(),responseJson.toString());
            dialog.show();
            logDownloadEvent("share_on_linkedin","completion");
        } catch (Exception e) {

        }
    }

    /**
     * Entry point for a certificate download. When total is 1, the NPS dialog runs first, and a
     * type-1 result with code 200 clears both flags and downloads. When total is not 1 but
     * completed is 1, the course rating dialog runs, and its listener clears completed before
     * downloading. Otherwise, for example with total 0 and completed 0, the download starts at
     * once. Because the flags are cleared, a later tap skips the dialogs.
     */
    public void onCertificateClicked() {
        try {
            if (getActivity() != null) {
                Question course = ((CourseDetailsActivity) getActivity()).courseModel;
                int total = certificateData.getCertificateInfo().getTotal();
                int completed = certificateData.getCertificateInfo().getCompleted();
                if (total == 1) {
                    NpsRatingDialog npsRatingDialog = new NpsRatingDialog(getActivity(), completed, course);
                    npsRatingDialog.setRatingListener((responseCode, feedbackSubmitted, dialogType) -> {
                        if (dialogType == 1 && responseCode == 200) {
                            onUnlockDialogResult(1);
                        }
                        // Dismissed for every outcome; any result other than type 1 with code 200
                        // leaves the flags unchanged.
                        npsRatingDialog.dismiss();
                    });
                    npsRatingDialog.show();
                } else if (completed == 1) {
                    CourseRatingDialog dialog = new CourseRatingDialog(getActivity(), course);
                    dialog.setListener(() -> resetAndDownloadCertificate());
                    dialog.show();
                } else {
                    downloadCertificate();
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Clearing completed first keeps a later tap from reopening the rating dialog.
     */
    private void resetAndDownloadCertificate() {
        certificateData.getCertificateInfo().setCompleted(0);
        downloadCertificate();
    }

    /**
     * fileType 1 downloads the certificate and 2 downloads the PDU; any other value only clears
     * the flags.
     */
    private void onUnlockDialogResult(int fileType) {

        certificateData.getCertificateInfo().setTotal(0);
        certificateData.getCertificateInfo().setCompleted(0);
        if(fileType==1){
            downloadCertificate();
        }else if(fileType==2){
            downloadPdu();
        }

    }

    /**
     * PDU counterpart of onCertificateClicked: only the NPS dialog, chosen when total is 1, can
     * come before the download, there is no course rating branch, and this listener does not
     * dismiss the dialog.
     */
    public void onPduClicked() {
        try {
            if (getActivity() != null) {
                Question course = ((CourseDetailsActivity) getActivity()).courseModel;
                int total = certificateData.getCertificateInfo().getTotal();
                int completed = certificateData.getCertificateInfo().getCompleted();
                if (total == 1) {
                    NpsRatingDialog npsRatingDialog = new NpsRatingDialog(getActivity(), completed, course);
                    npsRatingDialog.setRatingListener((responseCode, feedbackSubmitted, dialogType) -> {
                        if (dialogType == 1 && responseCode == 200) {
                            onUnlockDialogResult(2);
                        }
                    });
                    npsRatingDialog.show();
                } else {
                    downloadPdu();
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Downloads the certificate. When secondApiNeeded is 1 the file must first be generated, so a
     * non-empty name is required and getRemaining() is sent as the certificate id, for example 57
     * as "57"; onGenerateResponse handles the reply. Otherwise the ready links are used directly.
     * Any exception, including one from a missing secondApiNeeded key, is swallowed.
     */
    private void downloadCertificate() {

        try {
            if (certificateData.getRawJson().getInt("secondApiNeeded") == 1) {
                // Only an exactly empty name is rejected; a name of only spaces passes.
                if (!nameInput.getText().toString().equalsIgnoreCase("")) {
                    ProgressSummary progressSummary = certificateData.getCertificateInfo();
                    requestCertificate(nameInput.getText().toString(), progressSummary.getRemaining() + "", "CERTIFICATE");
                } else {
                    Toast.makeText(getActivity(), "Please provide name for you certificate.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Enrollment enrollment = certificateData.getCertificateLinks();
                String certificateLocation = enrollment.getLocation();
                if (certificateLocation != null && !certificateLocation.isEmpty()) {
                    RequestCreator creator = Picasso.with(getActivity()).load(certificateLocation);
                    creator.placeholder(R.drawable.certificate_downloaded);
                    creator.error(R.drawable.certificate_downloaded);
                    creator.fit();
                    creator.into(certificateImage);


                }

                String scheduleLocation = enrollment.getSchedule();
                // getSchedule() gives the file URL, and getInstructorName() gives the file name
                // inside the public Downloads folder.
                Uri downloadUri = Uri.parse(scheduleLocation);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setTitle("SIMPLILEARN");
                request.setDescription("CERTIFICATE");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, enrollment.getInstructorName());
                request.setVisibleInDownloadsUi(true);
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();

                // Logged with certificate type "completion", and only if the enqueue above did not
                // throw.
                logDownloadEvent("download","completion");

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Downloads the PDU the same way downloadCertificate handles the certificate. With
     * secondApiNeeded 1 it posts a generate request tagged PDU. Otherwise getCourseTitle() of the
     * ready links is the file URL, and the upper-cased label serves as both the description and
     * the file name.
     */
    private void downloadPdu() {
        try {
            if (certificateData.getRawJson().getInt("secondApiNeeded") == 1) {
                if (!nameInput.getText().toString().equalsIgnoreCase("")) {
                    ProgressSummary progressSummary = certificateData.getCertificateInfo();
                    requestCertificate(nameInput.getText().toString(), progressSummary.getRemaining() + "", "PDU");

                } else {
                    Toast.makeText(getActivity(), "Please provide name for you certificate.", Toast.LENGTH_SHORT).show();
                }
            } else {
                String scheduleLocation = certificateData.getCertificateLinks().getCourseTitle();
                Uri downloadUri = Uri.parse(scheduleLocation);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setDescription(certificateData.getCertificateInfo().getLabel().toUpperCase() + "");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, certificateData.getCertificateInfo().getLabel().toUpperCase() + "");
                request.setVisibleInDownloadsUi(true);
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();

                // The log uses the label as stored, not upper-cased.
                logDownloadEvent("download",certificateData.getCertificateInfo().getLabel());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Handles the PDU generate reply held in repository. Code 200 locks the name field, shows the
     * returned image and enqueues getCourseTitle() as the file, named by certificateData's
     * upper-cased label. Code -1 shows the server's msg, and any other code shows the generic
     * error. Exceptions other than the msg lookup escape to onResult's catch.
     */
    private void onPduResponse(int responseCode) {
        JSONObject jsonObject = repository.getRawResponse();
        Enrollment enrollment = repository.getCertificateInfo();
        switch (responseCode) {
            case 200:
                nameInput.setEnabled(false);
                if (enrollment.getLocation() != null && !enrollment.getLocation().isEmpty()) {
                    RequestCreator creator = Picasso.with(getActivity()).load(enrollment.getLocation());
                    creator.placeholder(R.drawable.certificate_downloaded);
                    creator.error(R.drawable.certificate_downloaded);
                    creator.fit();
                    creator.into(certificateImage);
                }

                String scheduleLocation = enrollment.getCourseTitle();
                Uri downloadUri = Uri.parse(scheduleLocation);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setDescription(certificateData.getCertificateInfo().getLabel().toUpperCase() + "");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, certificateData.getCertificateInfo().getLabel().toUpperCase() + "");

                request.setVisibleInDownloadsUi(true);
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                try {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                } catch (JSONException ignored) {
                }
                break;

            default:
                Toast.makeText(getActivity(), this.getContext().getResources().getString(R.string.sorry_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles the certificate generate reply. Share data is read from repository and the share row
     * is shown before the code is checked, so the row can appear with any reply. Code 200 locks
     * the name, shows the image and enqueues getSchedule() named by getInstructorName(). Code -1
     * and any other code show messages as in onPduResponse.
     */
    private void onGenerateResponse(int responseCode) {
        JSONObject jsonObject = repository.getRawResponse();
        Enrollment enrollment = repository.getCertificateInfo();
        responseJson=repository.getLinkedinData();
            if(responseJson!=null){
                linkedInLayout.setVisibility(View.VISIBLE);
            }
        switch (responseCode) {
            case 200:
                nameInput.setEnabled(false);
                if (enrollment.getLocation() != null && !enrollment.getLocation().isEmpty()) {
                    RequestCreator creator = Picasso.with(getActivity()).load(enrollment.getLocation());
                    creator.placeholder(R.drawable.certificate_downloaded);
                    creator.error(R.drawable.certificate_downloaded);
                    creator.fit();
                    creator.into(certificateImage);


                }
                String scheduleLocation = enrollment.getSchedule();
                Uri downloadUri = Uri.parse(scheduleLocation);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setDescription("CERTIFICATE");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, enrollment.getInstructorName());
                request.setVisibleInDownloadsUi(true);
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                try {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                } catch (JSONException ignored) {
                }
                break;
            default:
                Toast.makeText(getActivity(), this.getContext().getResources().getString(R.string.sorry_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routes the status reply: with 200, showRules equal to 1 lists the criteria and any other
     * value shows the unlocked card; with -1, the server's msg is shown.
     */
    private void onStatusResponse(int responseCode) {
        try {
            JSONObject jsonObject = certificateData.getRawJson();
            switch (responseCode) {
                case 200:
                    if (jsonObject.getInt("showRules") == 1) {
                        showCriteria();
                    } else {
                        showUnlocked(jsonObject);

                    }
                    break;
                case -1:
                    showToast(jsonObject.getString("msg"));
                    break;
                default:
                    Toast.makeText(getActivity(), this.getContext().getResources().getString(R.string.sorry_something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a status request for the given module, sending its getDuration() as elearningId.
     * certificateData is replaced before the post so the reply parses into a fresh object, and the
     * tag set here routes that reply to onStatusResponse. Any exception is swallowed.
     */
    public void requestStatus(Module module) {
        try {
            if (getActivity() != null) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    String url = prefs.getString("API_URL_LOOPER", null);
                    String statusMethod = "certificate-get-status";
                    requestType = GET_CERTIFICATE_STATUS;
                    certificateData = new CertificateResponse();
                    HashMap<String, String> postParams = new HashMap<>();
                    postParams.put("userId", prefs.getString("USER_ID", null));
                    postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                    postParams.put("elearningId", Integer.toString(module.getDuration()));

                    new ApiClient(getActivity()).requestPost(url, statusMethod, certificateData, CertificateFragment.this, postParams, requestType);
                } else {
                    NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes the tab number to the host's permission-gated action; the cast throws unless the host
     * is CourseDetailsActivity.
     */
    private void openCourseTab(int tabNo) {
        if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).performActionWithPermission(tabNo);
        }
    }
    /**
     * Sends the analytics event first, outside the try, so it goes out even if building the record
     * fails. It then posts a JSON record as the single "data" form field. In that record,
     * elearningId carries courseId and courseId carries coursePrimaryId.
     */
    private void logDownloadEvent(String eventName,String fileType){
        tracker.sendEvent("Learning","Certificate download",courseName,false,0L);
        HashMap<String, String> postParams = new HashMap<>();
        try {
            JSONObject payload=new JSONObject();
            payload.put("eventTime", Long.toString(System.currentTimeMillis()));
            payload.put("verb",eventName);
            // Falls back to "34" when no country id is stored.
            payload.put("countryCode",prefs.getString("COUNTRY_ID","34"));
            payload.put("elearningId", Integer.toString(courseId));
            payload.put("courseId",Integer.toString(coursePrimaryId));
            payload.put("courseName",courseName);
            payload.put("trainingType","OSL");
            payload.put("certificateType",fileType);
            postParams.put("data",payload.toString());
            new DataLogger(getActivity()).sendLog(postParams,"log-lrs-verb-data");

        }catch (Exception e){

        }
    }

    @Override
    public void onResult(int responseCode, Boolean SHOW_POPUP, int requestType) {
        try {
            switch (requestType) {
                case GET_CERTIFICATE_STATUS:
                    onStatusResponse(responseCode);
                    break;
                case GET_CERTIFICATE:
                    onGenerateResponse(responseCode);
                    break;
                case GET_PDU:
                    onPduResponse(responseCode);
                    break;
                default:
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCriteriaClick(int position, CurriculumItem criteria) {

        if (criteria.getItemType() == CurriculumItem.ItemType.ACHIEVEMENT) {
            switch (criteria.getCompletionType()) {
                case PROJECT_COMPLETE:
                    if (criteria.getSequence() == 0) {
                        logCriteriaClick("Project", criteria.getCompletionType());
                    }
                    // Project criteria show their link text in an alert instead of navigating.
                    showAlert(criteria.getLink());
                    break;

                case TEST_COMPLETE:
                    if (criteria.getSequence() == 0) {
                        logCriteriaClick("Test", criteria.getCompletionType());
                    }
                    if (getActivity() != null) {
                        ((CourseDetailsActivity) getActivity()).backFromSyllabus();
                    }
                    break;

                case PROGRESS_COMPLETE:
                    if (criteria.getSequence() == 0) {
                        logCriteriaClick("Progress", criteria.getCompletionType());
                    }
                    if (getActivity() != null) {
                        // Progress criteria go back through the activity's back handling.
                        getActivity().onBackPressed();
                    }
                    break;

                case LVC_COMPLETE:
                    if (criteria.getSequence() == 0) {
                        logCriteriaClick("LVC", criteria.getCompletionType());
                        openCourseHome();
                    }
                    break;

                case FINAL_EXAM_PASS:
                    if (criteria.getSequence() == 0) {
                        logCriteriaClick("Final Exam", criteria.getCompletionType());
                    }

                    if (getActivity() != null) {
                        ((CourseDetailsActivity) getActivity()).backFromSyllabus();
                    }
                    break;

                default:
            }
        }
    }

    private void openCourseHome() {
        if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).selectLiveClassesTab();
        }
    }

    /**
     * Joins course name, completion type and action with " | ", for example "Java | TEST_COMPLETE
     * | Test" when the type's string form is its constant name.
     */
    private void logCriteriaClick(String actionValue, CurriculumItem.CompletionType criteriaType) {
        tracker.sendEvent("Learning", "Clicks on certificate unlock criteria", courseName + " | " + criteriaType + " | " + actionValue, false, 0L);
    }

    /**
     * Shows the message with an empty title and a single button whose handler does nothing.
     */
    private void showAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage(message)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                })
                .show();
    }
}
