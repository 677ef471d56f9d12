/*
 * Runs the launch screen: it plays a GIF, prepares the local tables and a default country, and
 * after a delay checks at most once per day whether the server offers a newer app version. The
 * check leads either to an update dialog or to onLater. onLater sends incoming VIEW links to
 * course, category or article screens, and otherwise opens the main or login screen depending on
 * the stored login flag. The dialog reports back through the listener methods onLater and
 * onUpdateNow, so the usual paths end by starting another screen or the store page and finishing
 * this one.
 */
package com.mobile.simplilearn.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.toolbox.JsonObjectRequest;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.dialogs.AppUpdateDialog;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.CountryLoader;
import com.mobile.simplilearn.network.DataLogger;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.RequestManager;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.exploreCoursesView.ExploreCoursesActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity implements ApiClient.ResultCallback, AppUpdateDialog.AppUpdateListener {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private GifDrawable gifDrawable;
    /**
     * Fallback delay before the version check, used when the GIF reports no duration.
     */
    private int splashDelayMs = 3000;
    /**
     * Filled in by ApiClient with the version-check reply, which onResult then reads.
     */
    private RawResponse apiResponse = new RawResponse();
    private boolean openStudyPlan = false;
    /**
     * Kept in a field so onDestroy can remove the pending delayed check.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour can only be set on API 21 and later, and only once system bar
        // backgrounds are drawn and translucency is cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.gray_color));
        }

        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Reset on every launch, so the mobile-data warning can appear again in each new session.
        prefsEditor.putBoolean("MOBILE_DATA_WARNING_SHOWN", false);
        prefsEditor.apply();

        if(getIntent().hasExtra("OPEN_STUDY_PLAN")){
            openStudyPlan = getIntent().getBooleanExtra("OPEN_STUDY_PLAN", false);
        }
        initTracking();
        setTheme(R.style.AppTheme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_splash);
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gifView);
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        int duration = gifDrawable.getDuration();
        if (duration > 0) {
            // The splash lasts two GIF loops; for example, a 1200 ms animation gives a 2400 ms
            // delay.
            splashDelayMs = duration * 2;
        }

        setDefaultCountry();
        splashHandler.postDelayed(this::checkAppVersion, splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed checkAppVersion call so it cannot run after the activity has been
        // destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Creates the download and sync-time tables and resets the helper singleton, then asks a fresh
     * instance whether any countries are stored. If none are, it starts the country download and
     * writes a default country right away, since the download finishes asynchronously. Failures
     * are ignored and the splash continues.
     */
    private void setDefaultCountry() {
        try {
            DatabaseHelper db = DatabaseHelper.getInstance(this);
            db.createDownloadsTable();
            db.createSyncTimeTable();
            DatabaseHelper.resetInstance();
            if (DatabaseHelper.getInstance(this).getCountryCount() == 0) {
                fetchCountryList();
                prefsEditor.putString("COUNTRY_ID", Integer.toString(34));
                prefsEditor.putString("COUNTRY_NAME", "United States");
                prefsEditor.putBoolean("SHOW_SELECT_COUNTRY_DROPDOWN", false);
                prefsEditor.apply();
            }
        } catch (Exception exception) {
            // ignore
        }

    }

    private void navigateNext() {
        // Freezes the animation on its current frame before leaving.
        if (gifDrawable.isRunning()) {
            int position = gifDrawable.getCurrentPosition();
            gifDrawable.seekTo(position);
            gifDrawable.stop();
        }

        boolean loggedIn = prefs.getBoolean("LOGGED_IN", false);
        if (loggedIn) {
            openMain();
        } else {
            openLogin();
        }
    }

    /**
     * Counts the launch, then skips the network check if today's date in dd/MM/yy form equals the
     * stored TODAYS_DATE or no network is available, going straight to onLater. Otherwise it posts
     * the version request with request code 1, and onResult continues from there.
     */
    private void checkAppVersion() {
        try {
            incrementLaunchCount();

            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
            Date date = new Date();
            String dateString = dateFormat.format(date);
            String todaysDate = prefs.getString("TODAYS_DATE", "");
            if (todaysDate == null || todaysDate.equalsIgnoreCase(dateString) || !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // already checked today or offline
                onLater();
            } else {
                apiResponse = new RawResponse();
                String apiFunction = "getCurrentAppVersion";
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("appType", "android");
                new ApiClient(this).requestPost(prefs.getString("API_URL_FRONTEND", null), apiFunction, apiResponse, this, postParams, 1);
            }
        } catch (Exception exception) {
            // ignore
        }
    }

    private void fetchCountryList() {
        // The endpoint name is appended directly to the stored base URL.
        String url = prefs.getString("API_URL_FRONTEND", null) + "getCountryList";
        // Method 0 is Volley's GET. A successful reply is handed to CountryLoader to store the
        // list.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, response -> {
            try {
                loadCountriesFromJson(response);
            } catch (Exception exception) {
                // ignore
            }
        }, error -> {
            try {
                // When the download fails, CountryLoader.saveCountry is called instead.
                onCountryListError();
            } catch (Exception exception) {
                // ignore
            }
        });
        RequestManager.getInstance().addToRequestQueue(this, request);
    }

    private void onCountryListError() {
        CountryLoader loader = new CountryLoader(this);
        loader.saveCountry();
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs the visit event before opening the main screen, and passes the study-plan flag on to
     * it.
     */
    private void openMain() {
        logVisit();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("OPEN_STUDY_PLAN", openStudyPlan);
        startActivity(intent);
        finish();
    }

    private void logVisit() {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("eventTime", Long.toString(System.currentTimeMillis()));
            data.put("verb", "visit");
            params.put("data", data.toString());
            DataLogger logger = new DataLogger(this);
            logger.sendLog(params, "log-lrs-verb-data");
        } catch (Exception exception) {
            // ignore
        }
    }

    private void incrementLaunchCount() {
        // The default of 1 means the first launch stores 2.
        int launchCount = prefs.getInt("LAUNCH_NUMBER", 1);
        prefsEditor.putInt("LAUNCH_NUMBER", launchCount + 1);
        prefsEditor.apply();
    }

    private void initTracking() {
        new WebEngageTracker(this).syncUserLogin();
    }

    private void openCoursePurchase(String[] parts) {
        try {
            int coursePackageId = Integer.parseInt(parts[4]);
            Intent intent = new Intent(this, CoursePurchaseActivity.class);
            intent.putExtra("COURSE_TITLE", "Course Description");
            intent.putExtra("COURSE_PACKAGE_ID", Integer.toString(coursePackageId));
            intent.putExtra("COURSE_ID", coursePackageId);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            navigateNext();
        }
    }

    /**
     * Builds a one-article list from the path segments, using parts[4] as both author and URL,
     * parts[5] as the title and parts[6] as the date and deep-link value. A missing segment
     * throws, and the normal route runs instead.
     */
    private void openResourceDeepLink(String[] parts) {
        try {
            ArrayList<Article> list = new ArrayList<>();
            Article article = new Article();
            article.setAuthor(parts[4]);
            article.setUrl(parts[4]);
            article.setTitle(parts[5]);
            article.setDate(parts[6]);
            list.add(article);
            Intent intent = new Intent(this, ResourceActivity.class);
            intent.putExtra("POSITION", 0);
            intent.putExtra("LIST", list);
            intent.putExtra("DEEP_LINK", parts[6]);
            intent.putExtra("SOURCE_DEEP_LINK", true);
            intent.putExtra("ENTRY_SOURCE", "deep link");
            startActivity(intent);
            finish();
        } catch (Exception exception) {
            navigateNext();
        }
    }

    /**
     * parts[4] must be a numeric category id. It is passed on as a string, and a non-numeric value
     * makes navigateNext run instead.
     */
    private void openExploreCourses(String[] parts) {
        try {
            int categoryId = Integer.parseInt(parts[4]);
            Intent intent = new Intent(this, ExploreCoursesActivity.class);
            intent.putExtra("CATEGORY_TITLE", "Online Courses");
            intent.putExtra("CATEGORY_ID", Integer.toString(categoryId));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            navigateNext();
        }
    }

    private void loadCountriesFromJson(JSONObject response) {
        CountryLoader loader = new CountryLoader(this);
        loader.loadCountries(response);
    }

    @Override
    public void onLater() {
        // Stays false unless a known link type was dispatched, because each handler finishes the
        // activity or falls back to navigateNext itself.
        boolean deepLink = false;
        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        try {
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // Segment 3 is the first path segment after the scheme, the empty part and the
                // host.
                String parts[] = data.split("/");
                if (parts.length > 1) {
                    if (parts[3].equalsIgnoreCase("Course")) {
                        deepLink = true;
                        openCoursePurchase(parts);
                    } else if (parts[3].equalsIgnoreCase("Label")) {
                        deepLink = true;
                        openExploreCourses(parts);
                    } else if (parts[3].equalsIgnoreCase("Frs")) {
                        deepLink = true;
                        openResourceDeepLink(parts);
                    } else {
                        // An unrecognised link type resets the stored menu index and then takes
                        // the normal route.
                        prefsEditor.putInt("MENU_INDEX", 0);
                        prefsEditor.apply();
                    }
                }
            }
        } catch (Exception exception) {
            // ignore
        }

        // Any exception while matching the link leaves deepLink false, so the normal login or main
        // route still runs.
        if (!deepLink) {
            navigateNext();
        }
    }

    @Override
    public void onResult(int responseCode, Boolean authorized, int requestCode) {
        // Any response code other than 200, or any error while reading the reply, simply continues
        // through onLater.
        if (responseCode == 200) {
            try {
                JSONObject jsonObj = apiResponse.getRawData();
                JSONObject dataObj = jsonObj.getJSONObject("data");
                int serverVersion = Integer.parseInt(dataObj.getString("version_code"));
                int myVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionCode;
                String forceUpdate = dataObj.getString("is_force_update");
                if (serverVersion > myVersion) {
                    // A forced update does not store today's date, so the check runs again on
                    // every online launch until the app is updated.
                    if (!forceUpdate.equalsIgnoreCase("0")) {
                        Dialog dialog = new AppUpdateDialog(this, true, this);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
                        Date date = new Date();
                        String dateString = dateFormat.format(date);
                        // Storing the date limits the optional update prompt to once per day.
                        prefsEditor.putString("TODAYS_DATE", dateString);
                        prefsEditor.apply();
                        Dialog dialog = new AppUpdateDialog(this, false, this);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
                    Date date = new Date();
                    String dateString = dateFormat.format(date);
                    // Recording the date when the app is up to date avoids another request until
                    // the date changes.
                    prefsEditor.putString("TODAYS_DATE", dateString);
                    prefsEditor.apply();
                    onLater();
                }
            } catch (Exception exception) {
                onLater();
            }
        } else {
            onLater();
        }
    }

    @Override
    public void onUpdateNow() {
        // Opens the store listing and closes the splash without going on to the login or main
        // screen.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.simplilearn")));
        finish();
    }
}
