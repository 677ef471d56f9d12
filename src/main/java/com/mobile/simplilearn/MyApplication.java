/*
 * Application setup run once per process: installs MultiDex, registers activity and process
 * lifecycle observers, tags crash reports with the stored user, writes server URLs and a card
 * count into shared preferences, and bootstraps WebEngage push and in-app handling. Process
 * foreground and background transitions are rebroadcast locally as an app-state intent. Static
 * helpers keep an in-memory JSON event log, cache analytics trackers per id, rewrite SVG image
 * URLs to PNG ones and check whether an activity heads a running task.
 */
package com.mobile.simplilearn;

import android.app.ActivityManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobile.simplilearn.logging.Logger;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication implements LifecycleObserver {
    public enum ServerEnvironment {TESTING, PRODUCTION}

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set again to PRODUCTION in onCreate; it picks which URL set applyServerUrls writes.
     */
    private ServerEnvironment environment = ServerEnvironment.PRODUCTION;

    public enum TrackerId {GLOBAL_TRACKER}

    /**
     * Static cache so each TrackerId gets one Tracker for the process, guarded by getTracker's
     * class-level lock.
     */
    private static HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    /**
     * Created lazily by addEvent or replaced by clearEvents; until then getEvents returns null.
     */
    private static JSONArray eventLog;

    public static void addEvent(JSONObject event) {
        if(eventLog == null) {
            eventLog = new JSONArray();
        }

        eventLog.put(event);
    }

    public static JSONArray getEvents() {
        return eventLog;
    }

    private void registerWebEngage() {
        // Bootstrapping Firebase
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String token = instanceIdResult.getToken();
            WebEngage.get().setRegistrationID(token);
        });

        // Bootstrapping WebEngage
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey(getString(R.string.web_engage_license_key))
                .build();
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));
        // Enabling Push Notification Handling
        WebEngage.registerPushNotificationCallback(new PushNotificationHandler());
        // Enabling In-App Notification Handling
        WebEngage.registerInAppNotificationCallback(new InAppNotificationHandler());
        WebEngage.get().setLocationTrackingStrategy(LocationTrackingStrategy.DISABLED);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before their classes are needed; it must follow
        // super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerLifecycleCallbacks();
        // Process-level lifecycle events reach onAppForegrounded and onAppBackgrounded through
        // MyApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        Logger.setEnabled(false);
        environment = ServerEnvironment.PRODUCTION;
        // Preferences must be loaded before setCrashlyticsUser and applyServerUrls, which read and
        // write them.
        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
        setCrashlyticsUser();

        // Kept in a field because applyServerUrls writes through it.
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        applyServerUrls();

        registerWebEngage();
    }

    private void setCrashlyticsUser() {
        String userId = prefs.getString("USER_ID", "");

        // With no stored user id no user details are attached; the other fields default to empty
        // strings or 0.
        if (userId == null || userId.isEmpty()) {
            return;
        }

        Crashlytics.setUserIdentifier(userId);
        Crashlytics.setUserName(prefs.getString("USER_DISPLAY_NAME", ""));
        Crashlytics.setUserEmail(prefs.getString("USER_EMAIL", ""));
        Crashlytics.setInt("isAffiliateUser", prefs.getInt("IS_AFFILIATE_USER", 0));
        Crashlytics.setInt("affiliateId", prefs.getInt("AFFILIATE_ID", 0));
        Crashlytics.setString("affiliateName", prefs.getString("AFFILIATE_NAME", ""));
        Crashlytics.getInstance();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks(this));
    }

    private void applyServerUrls() {

        // TESTING and PRODUCTION each write the same four URL keys from their own string
        // resources.
        switch (environment) {
            case TESTING:
                prefsEditor.putString("API_URL_FRONTEND", getResources().getString(R.string.test_server_url_frontend));
                prefsEditor.putString("API_URL_LOOPER", getResources().getString(R.string.test_server_url_looper));
                prefsEditor.putString("API_URL_CART", getResources().getString(R.string.test_server_url_frontend_cart));
                prefsEditor.putString("API_URL_LOOPER_CACHE", getResources().getString(R.string.test_server_url_looper_cache));
                break;

            case PRODUCTION:
                prefsEditor.putString("API_URL_FRONTEND", getResources().getString(R.string.live_server_url_frontend));
                prefsEditor.putString("API_URL_LOOPER", getResources().getString(R.string.live_server_url_looper));
                prefsEditor.putString("API_URL_CART", getResources().getString(R.string.live_server_url_frontend_cart));
                prefsEditor.putString("API_URL_LOOPER_CACHE", getResources().getString(R.string.live_server_url_looper_cache));
                break;
        }

        // Written for either environment; apply saves all five values asynchronously.
        prefsEditor.putInt("MIN_CARD_COUNT", 10);
        prefsEditor.apply();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        broadcastAppState(false);
        Logger.log("App State", "Background : ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppForegrounded() {
        broadcastAppState(true);
        Logger.log("App State", "ForeGround : ");
    }

    public static void clearEvents() {
        eventLog = new JSONArray();
    }

    synchronized public static Tracker getTracker(Context ctx, TrackerId trackerId) {
        // A tracker is built only once per id, and the user id is read at that moment, so a later
        // login does not update a cached tracker.
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);
            Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
            tracker.enableExceptionReporting(true);
            // Uncaught exceptions are reported; screen views are not recorded automatically.
            tracker.enableAutoActivityTracking(false);

            SharedPreferences prefs = ctx.getSharedPreferences("SimplilearnPrefs",
                    Context.MODE_PRIVATE);
            final String userId = prefs.getString("USER_ID", "");

            if (userId != null && !userId.isEmpty()) {
                tracker.set("&uid", userId);
            }

            trackers.put(trackerId, tracker);
        }

        return trackers.get(trackerId);
    }

    public static String resolveImageUrl(String url) {
        // The extension is the text after the last dot: a path ending logo.svg gives svg and
        // becomes the PNG base URL plus logo.png. A URL with no dot is tested whole, and any
        // extension merely containing svg also matches.
        String[] urlSplit = url.split("\\.");
        String extension = urlSplit[urlSplit.length - 1];

        if (!extension.contains("svg")) {
            return url;
        } else {
            String baseUrl = "http://images.cdn.example/ice9/course_images/png250/";
            return baseUrl + org.apache.commons.io.FilenameUtils.getBaseName(url) + ".png";
        }
    }

    /**
     * Broadcasts app state received from lifecycle observers
     *
     * @param isForeground {@code true} if foreground or else {@code false}
     */
    private void broadcastAppState(boolean isForeground) {
        // Receivers registered with LocalBroadcastManager for this action read the boolean extra;
        // true means foreground.
        Intent intent = new Intent("com.mobile.simplilearn.APP_STATE");
        // Data you need to pass to activity
        intent.putExtra("com.mobile.simplilearn.app_state", isForeground);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static Boolean isActivityRunning(Context context, Class activityClass) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService (ACTIVITY_SERVICE);

        // getRunningTasks may return only the caller's own tasks on newer Android versions.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Compared case-insensitively with each task's root activity only; a class without a
            // canonical name never matches.
            if (activityClass.getCanonicalName()!=null && activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }
}
