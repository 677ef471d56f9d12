/*
 * Shows one webinar and lets the user register for it or join it. onCreateView reads the Article
 * and entry type, prefills name and email from preferences and sends a details GET with request
 * code 1. onResult draws that reply through populateViews, and once the WebView finishes that
 * HTML, its client decides whether the registration form shows. Registering validates the inputs
 * and posts with request code 2; onResult reads that reply from webinarRequest and, on status 200,
 * locks the form and identifies the user to WebEngage. A getLanguage() that is non-empty and not
 * the text "null" counts as a join link. Scrolling toggles the host activity's action bar, and
 * setUserVisibleHint reports reading time and engagement.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The fragment is its own ApiClient result callback; requestNumber separates a details reply (1)
 * from a registration reply (2).
 */
public class WebinarFragment extends Fragment implements ApiClient.ResultCallback {

    private AppBarLayout appBarLayout;
    /**
     * Epoch milliseconds. readStartTime starts the current reading span, and a resumeTime above
     * zero means an engagement event is still owed on the next hide.
     */
    private long readStartTime, resumeTime = 0;

    /**
     * appBarCollapsed mirrors the last app bar offset, and pageLoaded turns true once a page has
     * finished in the WebView.
     */
    private boolean appBarCollapsed = false, pageLoaded = false, fromDeepLink = false;
    private WebView contentView;
    private NestedScrollView scrollView;
    private Analytics tracker;
    /**
     * Response holder for the details request; populateViews, the WebView client and
     * setUserVisibleHint all read getCourseDetails() from it.
     */
    private ElearningDetailsCallback webinarData;
    private ImageView webinarImage;
    private TextView webinarName, publishedBy, timezoneText, durationText, dateText, registrantsText;
    private Button joinButton, registerButton;
    private Article resourceModel;
    private SharedPreferences prefs;
    /**
     * Holder for the registration reply; onResult reads its raw JSON for status and msg.
     */
    private RawResponse webinarRequest;
    private String entryType;
    private EditText nameInput,emailInput;
    /**
     * Shown while a registration request runs and dismissed after onResult handles request 2.
     */
    private ProgressDialog progressDialog;
    private LinearLayout registerLayout;
    /**
     * Number of the last request sent, set to 1 or 2 just before each call and passed along so
     * onResult can route the reply.
     */
    private int requestCode;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            tracker.sendScreenView("FRS Webinar Page");
        }

        View rootView = inflater.inflate(R.layout.fragment_webinar, container, false);
        // Created once per view and reused by every registration request.
        webinarRequest = new RawResponse();
        progressDialog = new ProgressDialog(getActivity());

        // arguments
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            resourceModel = (Article) bundle.getSerializable("RESOURCE_MODEL");
            fromDeepLink = bundle.getBoolean("SOURCE_DEEP_LINK");
            entryType = bundle.getString("ENTRY_TYPE");
        }

        // A deep-link launch replaces any ENTRY_TYPE passed in, so analytics label the visit "deep
        // link".
        if (fromDeepLink) {
            entryType = "deep link";
        }

        // init views
        contentView = rootView.findViewById(R.id.content_view);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll);
        webinarImage = (ImageView) rootView.findViewById(R.id.webinarImage);
        webinarName = (TextView) rootView.findViewById(R.id.webinarName);
        publishedBy = (TextView) rootView.findViewById(R.id.webinarPublishedBy);
        timezoneText = (TextView) rootView.findViewById(R.id.webinarTimezone);
        durationText = (TextView) rootView.findViewById(R.id.webinarDuration);
        dateText = (TextView) rootView.findViewById(R.id.webinarDate);
        registerLayout = (LinearLayout) rootView.findViewById(R.id.registerLayout);
        nameInput = (EditText) rootView.findViewById(R.id.nameEditText);
        joinButton = (Button) rootView.findViewById(R.id.join_webinar_btn);
        emailInput = (EditText) rootView.findViewById(R.id.emailEditText);
        registerButton = (Button) rootView.findViewById(R.id.registerButton);
        registrantsText = (TextView) rootView.findViewById(R.id.webinarViews);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);

        // Any offset other than zero counts as collapsed; the scroll listener reads this flag to
        // re-expand the bar at the top.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            appBarCollapsed = verticalOffset != 0;
        });

        setupScrollListener();

        // The webinar HTML runs with JavaScript on, cannot read local files and is never served
        // from cache.
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setAllowFileAccess(false);
        contentView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        joinButton.setOnClickListener(v -> {
            openJoinLink();
        });
        // Returning false leaves every touch unconsumed, so the EditText still handles it
        // normally.
        nameInput.setOnTouchListener((v, event) -> {
            return false;
        });

        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }
        // Prefills the form with the saved email and display name, or empty text when they are
        // unset.
        String userEmail = prefs.getString("USER_EMAIL","");
        emailInput.setText(userEmail);
        String displayName = prefs.getString("USER_DISPLAY_NAME","");
        nameInput.setText(displayName);


        registerButton.setOnClickListener(v -> {
            validateAndRegister();
        });

        // set toolbar collapse colors
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.sl_transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white_color));
        collapsingToolbar.setTitle(resourceModel.getAuthor());

        // init data
        webinarData = new ElearningDetailsCallback();
        contentView.setWebViewClient(new WebinarWebViewClient());
        // A logged-in user cannot edit the email field, so the saved address is the one submitted.
        if (prefs.getBoolean("LOGGED_IN", false)) {
            emailInput.setEnabled(false);
        }
        // Runs last, after prefs, the WebView client and the response holder are all in place.
        loadWebinarDetails();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            contentView.loadUrl("about:blank");
            contentView.removeAllViews();
            contentView.destroy();
        }
    }

    /**
     * Expands the bar again when the content is back at offset zero while collapsed. It hides the
     * action bar when scrolling down and shows it when scrolling up, at the top or at the bottom.
     */
    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollView.computeVerticalScrollOffset() == 0 && appBarCollapsed) {
                appBarLayout.setExpanded (true, true);
            }

            //down
            if (scrollY > oldScrollY) {
                hideActionBar();
            }
            //up
            if (scrollY < oldScrollY) {
                showActionBar();
            }
            //top
            if (scrollY == 0) {
                showActionBar();
            }
            //bottom
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                showActionBar();
            }
        });
    }

    private void hideActionBar() {
        if (getActivity() != null) {
            // The cast assumes the host is a ResourceActivity; requireNonNull throws if that
            // activity has no support action bar.
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    // data loading
    private void loadWebinarDetails() {

        // Sends request 1 with getTitle() as contentId and getDate() as url, both URI-encoded;
        // when offline it only shows a toast.
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                requestCode = 1;
                new ApiClient(getActivity()).requestGet(prefs.getString("API_URL_FRONTEND", null),
                        "frsFetchDetailsPageData", "&contentId=" + Uri.encode(resourceModel.getTitle()) + "&url=" + Uri.encode(resourceModel.getDate()),
                        webinarData, this, requestCode);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Hands getLanguage() to whichever app handles ACTION_VIEW for that URI. An empty, null or
     * "null" value does nothing, so a tap without a link is ignored.
     */
    private void openJoinLink() {

        if (resourceModel.getLanguage() != null
                && !resourceModel.getLanguage().equalsIgnoreCase("null")
                && !resourceModel.getLanguage().isEmpty()) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(resourceModel.getLanguage())));
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty name, empty
     * email, then a malformed email. Only the exact empty string counts as empty, so a name of
     * spaces passes.
     */
    private void validateAndRegister() {

        if (nameInput.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(getActivity(), R.string.error_user_name, Toast.LENGTH_SHORT).show();
        } else if (emailInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), R.string.error_enter_email, Toast.LENGTH_SHORT).show();
        } else if (!isValidEmail(emailInput.getText().toString())) {
            Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
        } else {
            registerForWebinar();
        }
    }

    /**
     * Posts request 2 with getTitle() as the webinar id, the typed email and name, an empty phone,
     * the saved COUNTRY_ID and device fields. The progress dialog stays up until onResult handles
     * the reply. When offline, only the toast shows and the dialog never appears.
     */
    private void registerForWebinar(){

        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                progressDialog.setMessage("Registering for this webinar.");
                progressDialog.show();
                requestCode = 2;

                HashMap<String, String> params = new HashMap<>();
                params.put("webinarId", resourceModel.getTitle());
                params.put("agreeToContact", "true");
                params.put("email", emailInput.getText().toString());
                params.put("name", nameInput.getText().toString());
                params.put("phone", "");
                params.put("countryId", prefs.getString("COUNTRY_ID", ""));

                // The device model string reported by the platform.
                String deviceName = Build.MODEL;

                params.put("isApp", "1");
                params.put("device_type", "mobile_app");
                params.put("device_os", "android");
                params.put("device_name", deviceName);

                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_FRONTEND", null),
                        "registerForWebinar", webinarRequest, this, params, requestCode);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Only for a user not logged in to the app, this identifies the WebEngage user by the typed
     * email and records it as their email.
     */
    private void loginWebEngageUser() {
        if (!prefs.getBoolean("LOGGED_IN", false)) {
            String userEmail = emailInput.getText().toString();
            User user = WebEngage.get().user();
            user.login(userEmail);
            user.setEmail(userEmail);
        }
    }

    private void showActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    /**
     * Draws the details reply. A style rule keeping images inline and no wider than the page is
     * put before the getLevel() HTML. Then come the title, the registrant line, images, the
     * schedule texts and the timers. The final block switches the page to the join button when a
     * join link exists.
     */
    private void populateViews() {
        contentView.loadDataWithBaseURL("", "<style>img{display: inline;" +
                "height: auto;max-width: 100%;}</style>" + webinarData.getCourseDetails().getLevel(),
                "text/html", "utf-8", "");
        webinarName.setText(webinarData.getCourseDetails().getShortName());
        publishedBy.setText(webinarData.getCourseDetails().getDescription());
        // The byline text is set but always hidden on this page.
        publishedBy.setVisibility(View.GONE);

        // Only a getReviewCount() of exactly 1 shows the registrant count from getDurationWeeks();
        // 0 or 2 hides the line.
        if (webinarData.getCourseDetails().getReviewCount() == 1) {
            registrantsText.setText(getString(R.string.number_registrants, webinarData.getCourseDetails().getDurationWeeks()));
        } else {
            registrantsText.setVisibility(View.GONE);
        }

        // load images
        if (webinarData.getCourseDetails().getImageUrl() != null
                && !webinarData.getCourseDetails().getImageUrl().isEmpty()) {
            RequestCreator squareCreator = Picasso.with(getActivity()).load(webinarData.getCourseDetails().getImageUrl() + "");
            squareCreator.resize(400, 300);
            squareCreator.centerCrop();
            squareCreator.placeholder(R.drawable.default_frs_bg);
            squareCreator.into(webinarImage);
        } else if (webinarData.getCourseDetails().getStartDate() != null
                && !webinarData.getCourseDetails().getStartDate().isEmpty()) { // fallback image
            RequestCreator squareCreator = Picasso.with(getActivity()).load(webinarData.getCourseDetails().getStartDate() + "");
            squareCreator.resize(400, 300);
            squareCreator.centerCrop();
            squareCreator.placeholder(R.drawable.default_frs_bg);
            squareCreator.into(webinarImage);
        }

        // getHeadline() and getTagline() fill the date_at_time string, getStatusLabel() the
        // duration and getAuthor() the timezone.
        dateText.setText(getString(R.string.date_at_time,
                webinarData.getCourseDetails().getHeadline(),
                webinarData.getCourseDetails().getTagline()));
        durationText.setText(webinarData.getCourseDetails().getStatusLabel());
        timezoneText.setText(webinarData.getCourseDetails().getAuthor());

        // Reading time counts from when the content is first shown.
        resumeTime = System.currentTimeMillis();
        readStartTime = System.currentTimeMillis();

        // A non-empty getLanguage() other than the text "null" switches the page to the join
        // button. The form is hidden, and its fields and button are disabled and greyed.
        if (resourceModel.getLanguage() != null && !resourceModel.getLanguage().isEmpty()
                && !resourceModel.getLanguage().equalsIgnoreCase("null")) {
            joinButton.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
            registerLayout.setEnabled(false);
            nameInput.setEnabled(false);
            emailInput.setEnabled(false);
            registerButton.setClickable(false);
            if (getActivity() != null) {
                registerButton.setBackgroundColor(getActivity().getResources()
                        .getColor(R.color.gray_color));
            }
        }
    }

    /**
     * Same reading-time scheme as on the article page. Visible stamps both timers and tells the
     * activity the item URL and the code whose views are counted; hidden sends whole elapsed
     * seconds once a page has loaded, plus one engagement event while resumeTime is set. Example:
     * shown at 5000 ms and hidden at 95700 ms gives 90 seconds. Exceptions are swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (!isVisibleToUser) {
                if (pageLoaded) {
                    long timeSecs = (System.currentTimeMillis() - readStartTime) / 1000;
                    // Restarting the clock stops a repeated hide from counting the same span
                    // twice.
                    readStartTime = System.currentTimeMillis();
                    tracker.sendEvent("Reading", "Details page ", resourceModel.getTag() + " | " + resourceModel.getUrl() + " | " + resourceModel.getAuthor() + " | " + entryType, true, timeSecs);
                }
                // send engagement
                if (resumeTime > 0) {
                    if (getActivity() != null && webinarData != null && webinarData.getCourseDetails() != null) {
                        ((ResourceActivity)getActivity()).logEvent("frs-detail-click", resourceModel.getAuthor(), resourceModel.getUrl());
                    }
                    // Zeroing resumeTime limits the engagement event to once per visible span.
                    resumeTime = 0;
                }
            } else {
                resumeTime = System.currentTimeMillis();
                readStartTime = System.currentTimeMillis();
                if (getActivity() != null) {
                    ((ResourceActivity)getActivity()).setItemUrl(webinarData.getCourseDetails().getInstructorBio());
                    ((ResourceActivity)getActivity()).incrementViews(webinarData.getCourseDetails().getCode());
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * No login listener is set here, so the webinar page is not reloaded when the dialog closes.
     */
    private void showUrlDialog(String url) {
        LoginDialog loginDialog = new LoginDialog(getActivity(), url);
        loginDialog.setCancelable(true);
        loginDialog.show();
    }

    /**
     * pageLoaded is set only in this client, which also controls the form's visibility.
     */
    class WebinarWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
            // This runs once the WebView finishes the content that populateViews loaded. The form
            // is shown only when getRegistrationEnabled() is 1 and no join link exists.
            boolean hasJoinLink = resourceModel.getLanguage() != null && !resourceModel.getLanguage().isEmpty()
                    && !resourceModel.getLanguage().equalsIgnoreCase("null");
            // Example: getRating() of 1 with no join link shows the form; 1 with a link, or any
            // other rating, hides it.
            registerLayout.setVisibility(webinarData.getCourseDetails().getRating() == 1 && !hasJoinLink ? View.VISIBLE : View.GONE);
        }

        /**
         * Returning true keeps the WebView on the webinar content and sends every tapped link to
         * the dialog.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            showUrlDialog(url);
            return true;
        }
    }

    private static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onResult(int resultCode, Boolean result, int requestNumber) {
        // Request 1 fills the views only on a 200 code, and failures there are swallowed. For
        // request 2, the JSON in webinarRequest is read only when result is false; then the
        // progress dialog is dismissed.
        if (requestNumber == 1) { // fetch details
            try {
                if (resultCode == 200) {
                    populateViews();
                }
            } catch (Exception ignore) {
            }
        } else if (requestNumber == 2) { // register user
            try {
                if (!result) {
                    try {
                        JSONObject jsonResp;
                        jsonResp = webinarRequest.getRawData();
                        // A JSON status of 200 goes to onRegistrationSuccess with its msg; any
                        // other status, such as 400, only toasts msg and leaves the form as it is.
                        int status = jsonResp.getInt("status");
                        if (status == 200) {
                            onRegistrationSuccess(jsonResp.getString("msg"));
                        } else {
                            Toast.makeText(getActivity(), jsonResp.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignore) {
                    }
                }
            } catch (Exception ignore) {
                // Leaving here skips the dismissal below, so the progress dialog stays up.
                return;
            }
            try {
                progressDialog.dismiss();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Locks the form after a successful registration: the fields are cleared and disabled and the
     * button stops taking clicks and turns grey. A registration event is then sent with the
     * activity's entrySource, the webinar title and the tag. Any failure is swallowed.
     */
    private void onRegistrationSuccess(String message) {
        try {
            // Must run before the email field is cleared below, since it reads the typed address.
            loginWebEngageUser();
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            nameInput.setText("");
            emailInput.setText("");
            registerLayout.setEnabled(false);
            nameInput.setEnabled(false);
            emailInput.setEnabled(false);
            registerButton.setClickable(false);
            if (getActivity() != null) {
                registerButton.setBackgroundColor(getActivity().getResources()
                        .getColor(R.color.gray_color));
                tracker.sendEvent("Reading", "Webinar registrations", ((ResourceActivity) getActivity()).entrySource + " |  | " + webinarData.getCourseDetails().getShortName() + " | " + resourceModel.getTag(), false, 0);
            }
        } catch (Exception ex) {
        }
    }
}
