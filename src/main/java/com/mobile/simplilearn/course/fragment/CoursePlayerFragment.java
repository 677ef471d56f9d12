/*
 * Plays one chapter's HTML lesson in a WebView, either from a downloaded encrypted copy or by
 * streaming it with signed cookies. On creation it reads the chapter and course name from its
 * arguments, takes the first activity's token as the content URL, and tries the offline path. On
 * that path AesFileCipher decodes the file, a "true" result in onComplete starts ZipExtractor, and
 * onExtractFinished loads story_html5.html from the single extracted folder. Without a downloaded
 * copy, or when decoding fails, fetchSignedCookies posts a request whose answer reaches onResult,
 * which sets the cookies on the content host and loads the URL. Watch time runs from onResume or
 * page load until onPause and is either sent to the server or saved for later sync, depending on
 * the isAppOffline preference. A double tap shows the action bar and controls for three seconds,
 * and the fullscreen button flips the orientation, after which the player is resized.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Address;
import com.mobile.simplilearn.model.CloudFrontCookies;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.AesFileCipher;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.SessionCache;
import com.mobile.simplilearn.network.ZipExtractor;
import com.mobile.simplilearn.response.CloudFrontCookiesCallback;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment is its own gesture listener, API result callback, decode callback and extraction
 * callback, so each asynchronous loading step reports back to a method of this same instance.
 */
public class CoursePlayerFragment extends Fragment implements GestureDetector.OnGestureListener,
        ApiClient.ResultCallback, AesFileCipher.CipherCallback, ZipExtractor.ExtractCallback {

    /**
     * Set in onCreateView; callbacks test it together with isVisible() so that results arriving
     * after the fragment is hidden change nothing.
     */
    private CoursePlayerFragment selfFragment;
    /**
     * Host activity, cast in onAttach; it stays null when the context is not an AppCompatActivity.
     */
    private CourseDetailsActivity activity;
    /**
     * Opened in onCreateView only when getActivity() is non-null; user ID, access key, API URL and
     * the hint and offline flags are all read from here.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private TextView errorView;
    private WebView webView;
    private View snackbarView;
    private String courseName;
    private RelativeLayout mainView;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton fullscreenButton;
    /**
     * Token of the chapter's first activity, or null when the chapter has none; it is sent as
     * filePath in the cookie request and is also the URL streamed afterwards.
     */
    private String contentUrl;
    /**
     * While true, the error message is showing and onPageFinished does not mark the page as loaded
     * or restart the timer.
     */
    private boolean showingError = false;
    /**
     * Chapter taken from the CHAPTER_OBJECT argument; its getTotalLessons() value is sent as scoId
     * and its getDuration() value as sectionId, and both build the download path.
     */
    private Module chapter;
    /**
     * Start of the current watch interval in epoch milliseconds, reset in onResume and again each
     * time a page finishes loading.
     */
    private long watchStartMillis;
    /**
     * Marks the current interval as reported so a repeated onPause does not log it twice; cleared
     * in onResume.
     */
    private boolean timeLogged = false;
    /**
     * Becomes true after the first non-blank page finishes without an error; until then
     * logWatchTime reports nothing.
     */
    private boolean pageLoaded = false;
    /**
     * Set by pausePlayer and cleared in onResume; a page that finishes loading while it is set is
     * paused straight away, so content loaded in the background does not start playing.
     */
    private boolean resumeOnLoad = false;
    private RelativeLayout playerControls;
    private GestureDetector gestureDetector;

    /**
     * The empty public constructor lets the framework re-create the fragment; its data comes only
     * from getArguments().
     */
    public CoursePlayerFragment() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof AppCompatActivity) {
                activity = (CourseDetailsActivity) context;
            }
        } catch (ClassCastException e) { /* do nothing */ }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVideoSize();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility" })
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selfFragment = this;
        if (getActivity() != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
            prefsEditor = prefs.edit();
            prefsEditor.apply();
        }

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            chapter = (Module) bundle.getSerializable("CHAPTER_OBJECT");
            courseName = bundle.getString("COURSE_NAME");
        }
        // Only the first activity of the chapter is played; with an empty list, contentUrl stays
        // null.
        ArrayList<Notification2> contentModels = chapter.getActivities();
        if (contentModels.size() > 0) {
            contentUrl = contentModels.get(0).getToken();
        }

        View rootView = inflater.inflate(R.layout.fragment_video_html, container, false);
        errorView = rootView.findViewById(R.id.error_msg);
        snackbarView = rootView.findViewById(R.id.snackbar);

        webView = rootView.findViewById(R.id.fragment_webview);
        prevButton = rootView.findViewById(R.id.prev);
        nextButton = rootView.findViewById(R.id.next);
        fullscreenButton = rootView.findViewById(R.id.fullscreen);
        playerControls = rootView.findViewById(R.id.player_controls);
        // Must run after playerControls is looked up, because the gradient is set as that view's
        // background.
        applyGradientBackground();
        mainView = rootView.findViewById(R.id.main_view);

        // Tapping the error message retries: hideError shows the WebView again and requests fresh
        // cookies.
        errorView.setOnClickListener(v -> hideError());
        // Previous and next are handled by the host activity, and a click is ignored once the
        // fragment is detached.
        prevButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).previousChapter();
            }
        });
        nextButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).nextChapter();
            }
        });
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());

        // A fixed user agent string replaces the WebView default for every request from this view.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.WHITE);
        // Lets the page start media without a user tap, so the lesson can play as soon as it
        // loads.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Each load is fetched from the network rather than the HTTP cache, and onPageFinished
        // also clears the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The lambda reads gestureDetector only when a touch arrives, so creating the detector on
        // the next lines is early enough; the detector's return value decides whether the WebView
        // also receives the event.
        webView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        gestureDetector = new GestureDetector(getActivity(), this);
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is not consumed, so it still reaches the web content.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap reveals the controls and consumes the gesture.
                showControls();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        webView.setWebViewClient(new PlayerWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Signed cookies are fetched here when no downloaded copy is counted or decoding could not
        // be started; a failed decode fetches them later in onComplete.
        if (!playOfflineIfAvailable()) {
            fetchSignedCookies();
        }
        // The hint appears each time the view is created, until the user taps GOT IT.
        showGotItHint();
        return rootView;
    }

    /**
     * Posts the user ID, scoId, sectionId, content path and access key to get-signed-cookie-data;
     * completion reaches onResult with request code 1, where the cookie values are read from
     * CloudFrontCookies. Any exception, for example from missing preferences, is swallowed.
     */
    private void fetchSignedCookies() {
        try {
            if (getActivity() != null) {
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("userId", prefs.getString("USER_ID", null));
                postParams.put("scoId", Integer.toString(chapter.getTotalLessons()));
                postParams.put("sectionId", Integer.toString(chapter.getDuration()));
                postParams.put("filePath", contentUrl);
                postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

                CloudFrontCookiesCallback apiResponse = new CloudFrontCookiesCallback();
                // The final argument is the request code that onResult checks; the time log
                // request uses 2.
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null),
                        "get-signed-cookie-data", apiResponse, this, postParams, 1);
            }
        } catch (Exception e) { /* do nothing */ }
    }

    private void hideControls() {
        // Runs three seconds after showControls; nothing happens if the fragment is no longer
        // visible by then.
        if (selfFragment != null && selfFragment.isVisible()) {
            if (activity != null) {
                activity.setActionBarVisible(false);
                playerControls.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the WebView and loads about:blank to stop the failed page; onPageFinished ignores
     * about:blank, so this load does not restart the timer.
     */
    private void showError() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        showingError = true;
        webView.loadUrl("about:blank");
    }

    private void hideError() {
        showingError = false;
        if (activity != null) {
            activity.showProgress();
        }
        webView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Handler handler = new Handler();
        // After 400 ms the streaming path restarts with a new cookie request; the offline copy is
        // not tried again here.
        handler.postDelayed(this::fetchSignedCookies, 400);
    }

    private void applyGradientBackground() {
        // Five stops, symmetric around the centre colour, from top to bottom.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {
                        getResources().getColor(R.color.gradient_top),
                        getResources().getColor(R.color.gradient_mid),
                        getResources().getColor(R.color.gradient_centre),
                        getResources().getColor(R.color.gradient_mid),
                        getResources().getColor(R.color.gradient_top)
                });
        gradient.setCornerRadius(0f);
        playerControls.setBackground(gradient);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Loading about:blank before destroy() stops any playing media, and nulling the field
            // makes the null checks in clearPlayer and pausePlayer skip the view.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        // Pauses the page's player, then closes the watch interval unless it has already been
        // reported since the last onResume.
        super.onPause();
        pausePlayer();
        if (!timeLogged) {
            logWatchTime();
        }
    }

    private void logWatchTime() {
        // Nothing is reported before a page has loaded without error.
        if (!pageLoaded) {
            return;
        }
        timeLogged = true;
        // log time
        long endTime = System.currentTimeMillis();
        // Integer division drops partial seconds; a start of 1,000,000 ms and an end of 1,125,400
        // ms give 125 seconds, and anything under one second gives 0.
        long elapsedSeconds = (endTime - watchStartMillis) / 1000;
        reportWatchTime(Long.toString(watchStartMillis), Long.toString(elapsedSeconds));
    }

    @Override
    public void onResume() {
        // Starts a new watch interval; clearing resumeOnLoad lets a page that finishes loading
        // from now on keep playing.
        super.onResume();
        resumeOnLoad = false;
        timeLogged = false;
        watchStartMillis = System.currentTimeMillis();
    }

    private void toggleFullscreen() {
        // Fullscreen here means landscape; the analytics event records the mode being requested,
        // not the mode being left.
        try {
            if (activity == null) {
                return;
            }
            int currentOrientation = activity.getResources().getConfiguration().orientation;
            boolean isFullscreen;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isFullscreen = true;
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullscreen = false;
            }
            logOrientationChange(isFullscreen);
        } catch (Exception e) {/* do nothing */}
    }

    /**
     * In portrait the player gets a 16:9 box across the full width, so 1080 px gives 1080*9/16 =
     * 607 px after integer division; in landscape it fills the display. The WebView and its
     * container receive the same size.
     */
    private void adjustVideoSize() {
        if (activity == null) {
            return;
        }
        if (getActivity() != null) {
            int currentOrientation = getActivity().getResources().getConfiguration().orientation;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int newWidth, newHeight;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                newWidth = displayMetrics.widthPixels;
                newHeight = newWidth * 9/16;
            } else {
                newWidth = displayMetrics.widthPixels;
                newHeight = displayMetrics.heightPixels;
            }

            ViewGroup.LayoutParams webLayoutParams = webView.getLayoutParams();
            webLayoutParams.width = newWidth;
            webLayoutParams.height = newHeight;
            webView.setLayoutParams(webLayoutParams);

            ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            mainView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true only when at least one download is counted for this scoId and decoding was
     * started. An exception while counting or starting the decode shows a toast, if the fragment
     * is visible, and returns false, so the caller streams instead.
     */
    private boolean playOfflineIfAvailable() {
        boolean isOfflineAvailable = false;
        try {
            int totalDownloaded = DatabaseHelper.getInstance(getActivity())
                    .countDownloadedByScoId(Integer.toString(chapter.getTotalLessons()));
            if (totalDownloaded > 0) {
                // The folder repeats getDuration() and then adds getTotalLessons(); a sectionId of
                // 12 and a scoId of 345 give /12/12/345/. The "HTML" tag is also stored with
                // offline time logs.
                new AesFileCipher(getActivity(), this, "HTML")
                        .decodeFile("/" + chapter.getDuration() + "/"
                                        + chapter.getDuration() + "/"
                                        + chapter.getTotalLessons() + "/",
                                Integer.toString(chapter.getTotalLessons()));
                // True means decoding was started, not that it finished. A later result other than
                // "true" in onComplete falls back to streaming.
                isOfflineAvailable = true;
            }
        } catch (Exception e) {
            if (selfFragment != null && selfFragment.isVisible()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.file_decoding_error),
                        Toast.LENGTH_LONG).show();
            }
        }
        return isOfflineAvailable;
    }

    @Override
    public void onComplete(String returnStatus, String destinationPath) {
        if (selfFragment != null && selfFragment.isVisible()) {
            // Only a case-insensitive "true" continues. Null or any other status falls back to
            // streaming, and the fixed temp and unzipped paths under the external cache are always used.
            if (returnStatus != null && returnStatus.equalsIgnoreCase("true")) {
                if (getActivity() != null) {
                    String tempPath = getActivity().getExternalCacheDir() + "/temp";
                    String unZipPath = getActivity().getExternalCacheDir() + "/unzipped/";
                    // Extraction reads <cache>/temp and writes into <cache>/unzipped/, the same
                    // folder that onExtractFinished scans.
                    downloadAndExtract(tempPath, unZipPath);
                }
            } else {
                fetchSignedCookies();
            }
        }
    }

    /**
     * Called from outside the fragment; it hides the host's progress indicator and blanks the page
     * if the WebView still exists.
     */
    public void clearPlayer() {
        if (activity != null) {
            activity.hideProgress();
        }
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }

    private void loadStreamUrl(String url) {
        try {
            // Spaces become '+' for the streamed URL, so "a b.html" loads as "a+b.html"; onResult
            // uses %20 only to parse the host.
            String modifiedUrl = url.replace(" ", "+");
            webView.loadUrl(modifiedUrl);
        } catch (Exception e) { /* do nothing */ }
    }

    private void loadLocalFile(String filePath) {
        try {
            // Spaces are percent-encoded for the file URL, so "a b/story_html5.html" becomes
            // "a%20b/story_html5.html".
            String modifiedPath = filePath.replace(" ", "%20");
            webView.loadUrl("file:///" + modifiedPath);
        } catch (Exception e) { /* do nothing */ }
    }

    private void downloadAndExtract(String tempPath, String extractPath) {
        // The extractor is not kept; its outcome arrives in onExtractFinished through this
        // fragment as the callback.
        new ZipExtractor(tempPath, extractPath, this, getActivity());
    }

    public void pausePlayer() {
        // Setting the flag first means a page that is still loading is paused too, when it
        // finishes.
        resumeOnLoad = true;
        if (webView != null) {
            // Runs player.pause() inside the loaded page; it has effect only if the page defines a
            // global player.
            webView.loadUrl("javascript:(function(){player.pause();})()");
        }

    }

    /**
     * An inner class, so it reads and updates the fragment's fields and calls its methods
     * directly.
     */
    class PlayerWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // about:blank is skipped because showError, clearPlayer, onDestroyView and
                // pausePlayer's callers load it only to clear the view.
                if (selfFragment != null && selfFragment.isVisible() && !url.equalsIgnoreCase("about:blank")) {
                    // Passing true also deletes the cache files on disk.
                    view.clearCache(true);
                    if (activity != null) {
                        activity.hideProgress();
                    }
                    if (!showingError) {
                        pageLoaded = true;
                        // The timer restarts here so that time spent loading is not counted as
                        // watching.
                        watchStartMillis = System.currentTimeMillis();
                        if (activity != null && activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().hide();
                        }
                        adjustVideoSize();
                        if (resumeOnLoad) {
                            pausePlayer();
                        }
                    }
                }
            } catch (Exception e) { /* do nothing */ }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any main-frame failure shows the retry message, whatever the error code.
            showError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).showUrlFragment(url);
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // This overload forwards to the older one so both API levels show the same error view.
            // On these versions it also fires for failed sub-resources, which are ignored here.
            if (req.isForMainFrame()) {
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).showUrlFragment(request.getUrl().toString());
            }
            return true;
        }
    }

    @Override
    public void onResult(int returnStatus, Boolean canForceLogout, int responseCode) {
        // request code 1 is the signed cookie request; set the cookies and start streaming
        if (responseCode == 1) {
            try {
                // Spaces are replaced first because java.net.URI rejects raw spaces; the cookies
                // are then keyed by host name alone.
                String hostName = extractHost(contentUrl.replace(" ","%20"));
                CookieManager.getInstance().setCookie(hostName, "CloudFront-Policy=" +
                        CloudFrontCookies.getInstance().getPolicy());
                CookieManager.getInstance().setCookie(hostName, "CloudFront-Signature=" +
                        CloudFrontCookies.getInstance().getSignature());
                CookieManager.getInstance().setCookie(hostName, "CloudFront-Key-Pair-Id=" +
                        CloudFrontCookies.getInstance().getKeyPairId());
                // Streaming starts only after all three cookies are set, so the first request
                // carries them.
                loadStreamUrl(contentUrl);
            } catch (Exception e) { /* do nothing */ }
        }
    }

    /**
     * Returns null for a URL without an authority part; a URISyntaxException propagates to the try
     * block in onResult.
     */
    private static String extractHost(String url) throws URISyntaxException {
        URI uri = new URI(url);
        return uri.getHost();
    }

    private void reportWatchTime(String startTime, String spentTime) {
        try {
            // Holds only the latest interval's seconds, overwritten on each report rather than
            // added up.
            prefsEditor.putLong("VIDEO_WATCHED_TIME", Long.parseLong(spentTime));
            prefsEditor.apply();
        } catch (Exception e) { /* do nothing */ }
        // isAppOffline defaults to false, so with no stored flag the interval is sent to the
        // server.
        if (!prefs.getBoolean("isAppOffline",false)) {
            sendTimeLog(startTime, spentTime);
        } else {
            saveOfflineLog(startTime, spentTime);
        }
    }

    @Override
    public void onExtractFinished(int responseCode) {
        try {
            if (responseCode > 0) {
                if (getActivity() != null) {
                    File extractedFile = new File(getActivity().getExternalCacheDir() + "/unzipped");
                    if (extractedFile.isDirectory()) {
                        String[] extractedFolders = extractedFile.list();
                        if (extractedFolders.length == 1) {
                            loadLocalFile(extractedFile.getPath() + "/"
                                    + extractedFolders[0] + "/story_html5.html");
                        }
                    }
                }
            }

        } catch (Exception e) { /* do nothing */ }
    }

    /**
     * Does nothing while the host reports isExpanded; otherwise the bar and controls show and a
     * hide is posted for 3000 ms later.
     */
    void showControls() {
        if (activity != null) {
            if (!activity.isExpanded) {
                activity.setActionBarVisible(true);
                playerControls.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(this::hideControls, 3000);
            }
        }
    }

    private void showGotItHint() {
        View.OnClickListener confirmationListener = view -> {
            // Stored as the string "true", matching the case-insensitive check below.
            prefsEditor.putString("HAS_GOT_IT", "true");
            prefsEditor.apply();
        };

        // show a hint about double tap options until the user confirms it
        if (!prefs.getString("HAS_GOT_IT","")
                .equalsIgnoreCase("true")) {
            Snackbar snackbar = Snackbar.make(snackbarView, "Double tap on screen for Options.",
                    Snackbar.LENGTH_LONG).setAction("GOT IT", confirmationListener);
            snackbar.show();
        }
    }

    /**
     * Sends a "Learning" / "Viewing Screen Mode" event labelled with the course name and mode, so
     * a course "Intro" going fullscreen gives "Intro | Landscape".
     */
    private void logOrientationChange(boolean isFullscreen) {
        try {
            String orientation = "Portrait";
            if (isFullscreen) {
                orientation = "Landscape";
            }
            if (getActivity() != null) {
                new Analytics(getActivity()).sendEvent("Learning", "Viewing Screen Mode",
                        courseName + " | " + orientation, false, 0L);
            }

        } catch (Exception e) {
            /* do nothing */
        }
    }

    /**
     * Builds the update-time-log request with request code 2. Course type, name and type ID are
     * added only when the course model has a non-empty explanation.
     */
    private void sendTimeLog(String startTime, String spentTime) {

        String userEmail = prefs.getString("USER_EMAIL", null);
        String encodedEmail = userEmail;
        if (encodedEmail != null) {
            try {
                encodedEmail = URLEncoder.encode(userEmail, "utf-8");
            } catch (UnsupportedEncodingException e) { /* do nothing */ }
        }
        try {
            if (getActivity() != null) {
                HashMap<String, String> postParams = new HashMap<>();
                // The session ID is looked up by sectionId.
                String sessionId = new SessionCache(getActivity()).getSessionId(Integer.toString(chapter.getDuration()));
                postParams.put("email", encodedEmail);
                postParams.put("userId", prefs.getString("USER_ID", null));
                postParams.put("scoId", Integer.toString(chapter.getTotalLessons()));
                postParams.put("sectionId", Integer.toString(chapter.getDuration()));
                postParams.put("startTime", startTime);
                postParams.put("spendTime", spentTime);
                // "0" marks a report sent live, as opposed to the rows queued by saveOfflineLog.
                postParams.put("isOffline", "0");
                postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                postParams.put("type", "web");
                postParams.put("sessionId", sessionId);

                // Read without a null check on activity; a NullPointerException here is caught
                // below and the log is dropped.
                Question courseModel = activity.courseModel;
                if (courseModel.getExplanation() != null && !courseModel.getExplanation().isEmpty()) {
                    postParams.put("courseType", courseModel.getExplanation());
                    postParams.put("courseName", courseModel.getCorrectAnswer());
                    postParams.put("courseTypeId", Integer.toString(courseModel.getDifficulty()));
                }

                RawResponse apiResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null),
                        "update-time-log", apiResponse, this, postParams, 2);
            }
        } catch (Exception e) { /* do nothing */ }
    }

    /**
     * Queues the interval for later sync. Address fields carry it as street = start time, city =
     * seconds, name = scoId, email = sectionId, mobile = "HTML" and country = session ID.
     */
    private void saveOfflineLog(String startTime, String spentTime) {
        if (getActivity() != null) {
            String sessionId = new SessionCache(getActivity()).getSessionId(Integer.toString(chapter.getDuration()));
            Address syncData = new Address();
            syncData.setStreet(startTime);
            syncData.setCity(spentTime);
            syncData.setName(Integer.toString(chapter.getTotalLessons()));
            syncData.setEmail(Integer.toString(chapter.getDuration()));
            syncData.setMobile("HTML");
            syncData.setCountry(sessionId);

            DatabaseHelper dbHelper = DatabaseHelper.getInstance(getActivity());
            dbHelper.saveSyncRecord(syncData);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
}
