package com.mobile.newArch.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.g;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.microsoft.clarity.df0.k;
import com.microsoft.clarity.df0.m0;
import com.microsoft.clarity.df0.t;
import com.microsoft.clarity.ep.f0;
import com.microsoft.clarity.fb.e;
import com.microsoft.clarity.hb.g0;
import com.microsoft.clarity.hb.r;
import com.microsoft.clarity.i6.f;
import com.microsoft.clarity.lb0.z;
import com.microsoft.clarity.nb0.n;
import com.microsoft.clarity.nb0.q;
import com.microsoft.clarity.ov.u;
import com.microsoft.clarity.pe0.t0;
import com.microsoft.clarity.ra.d;
import com.microsoft.clarity.ra.p;
import com.microsoft.clarity.ra.v;
import com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity;
import com.mobile.compose.worker.RecommendationsWorker;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Application entry point. Responsible for app-level initialisation:
 *  - dependency lookups for user session, session checker and analytics helpers
 *  - WebEngage SDK bootstrap
 *  - Firebase Remote Config fetch
 *  - Crashlytics user data
 *  - tracking of the resumed activity for the password-expiring screen
 *  - scheduling of the recommendations worker
 */
public final class MyApplication extends Hilt_MyApplication
        implements androidx.work.a.c, f, com.microsoft.clarity.ch0.a, com.microsoft.clarity.fb.f {

    public static final int DEFAULT_LIMIT = 8;

    private MyApplication.Mode mode = MyApplication.Mode.PRODUCTION;
    private com.microsoft.clarity.pa0.c userSession;
    private com.microsoft.clarity.yl.b analyticsHelper;
    private com.microsoft.clarity.yl.c analyticsHelperOld;
    private boolean foregroundStarted;
    private com.microsoft.clarity.va0.c sessionChecker;

    public com.microsoft.clarity.c6.a workerFactory;

    public final com.microsoft.clarity.c6.a getWorkerFactory() {
        com.microsoft.clarity.c6.a aVar = this.workerFactory;
        if (aVar != null) {
            return aVar;
        }
        t.u("workerFactory");
        return null;
    }
    /**
     * WorkManager configuration. The injected worker factory decides how workers such as
     * RecommendationsWorker are created.
     */
    @Override
    public androidx.work.a b() {
        androidx.work.a aVar = new androidx.work.a.b()
                .b(getWorkerFactory()).a();
        t.e(aVar, "build(...)");
        return aVar;
    }

    private u badgesLoader;

    public final u getBadgesLoader() {
        u vVar = this.badgesLoader;
        if (vVar != null) {
            return vVar;
        }
        t.u("badgesLoader");
        return null;
    }
    public final void updateUserInfo(f0 userInfo, boolean isLoggedIn) {
        t.f(userInfo, "userInfo");
    }

    /**
     * Replaces the loader with a new instance. Callers that kept the old reference still hold the
     * old one.
     */
    public final void resetBadgesLoader() {
        badgesLoader = new u(this);
    }

    /**
     * Does nothing without a session or when o1() is true. Otherwise it writes three resource
     * strings into the session.
     */
    private final void applySessionStrings() {
        com.microsoft.clarity.pa0.c cVar = userSession;
        if (cVar != null) {
            if (cVar.o1()) {
                return;
            }
            cVar.y2(false);
            String string = getApplicationContext().getString(n.Z5);
            t.e(string, "getString(...)");
            cVar.S2(string);
            String string2 = getApplicationContext().getString(n.a6);
            t.e(string2, "getString(...)");
            cVar.U2(string2);
            String string3 = getApplicationContext().getString(n.b6);
            t.e(string3, "getString(...)");
            cVar.T2(string3);
        }
    }

    /**
     * The two testing-only calls run only in TESTING mode, but O(this) runs in every mode. The
     * mode must already be set by updateMode().
     */
    private final void setupDebugTools() {
        if (this.mode == MyApplication.Mode.TESTING) {
            com.microsoft.clarity.sd0.b.B();
            com.microsoft.clarity.sd0.b.C();
        }
        com.microsoft.clarity.sd0.b.O(this);
    }

    /**
     * TESTING only when both o1() and b0() are true. Without a session the mode stays as it was,
     * which is PRODUCTION by default.
     */
    private final void updateMode() {
        com.microsoft.clarity.pa0.c cVar = userSession;
        if (cVar != null) {
            this.mode = !cVar.o1() ? MyApplication.Mode.PRODUCTION : cVar.b0() ? MyApplication.Mode.TESTING : MyApplication.Mode.PRODUCTION;
        }
    }

    private final PushChannelConfiguration buildPushChannelConfiguration() {
        PushChannelConfiguration.Builder builder = new PushChannelConfiguration.Builder();
        builder.setNotificationChannelName(getResources().getString(n.a3));
        builder.setNotificationChannelLockScreenVisibility(1);
        builder.setNotificationChannelImportance(3);
        builder.setNotificationChannelVibration(true);
        builder.setNotificationChannelSound("notification_sound");
        builder.setNotificationChannelDescription(getResources().getString(n.b3));
        PushChannelConfiguration build = builder.build();
        t.e(build, "build(...)");
        return build;
    }

    /**
     * No launch while a password screen is already showing. The check compares simple class names,
     * so renaming those classes breaks it. The pending message is cleared only when the screen is
     * actually launched; if it is skipped, it stays pending and is tried again on the next resume.
     */
    private final void openPasswordExpiringScreen(Activity currentActivity, String message) {
        Set kSet = t0.j(new String[]{"PasswordExpiringSoonActivity", "ChangePasswordActivity", "PasswordExpiredActivity"});
        if (kSet.contains(currentActivity.getClass().getSimpleName())) {
            return;
        }
        this.pendingMessage = null;
        currentActivity.startActivity(PasswordExpiringSoonActivity.launcher.createIntent(currentActivity, message));
    }

    private Activity currentActivity;
    private String pendingMessage;

    /**
     * Must run before initWebEngage() and setupDebugTools(), because both read the mode set here.
     */
    private final void initDependencies() {
        com.microsoft.clarity.cp.a.a_5.a(this);
        this.userSession = (com.microsoft.clarity.pa0.c) F6().h().d().e(m0.b(com.microsoft.clarity.pa0.c.class), null, () -> com.microsoft.clarity.jh0.b.b(this));
        this.sessionChecker = (com.microsoft.clarity.va0.c) F6().h().d().e(m0.b(com.microsoft.clarity.va0.c.class), null, () -> com.microsoft.clarity.jh0.b.b(this));
        com.microsoft.clarity.va0.c cVar = sessionChecker;
        if (cVar != null) {
            cVar.a();
        }
        updateMode();
    }

    private final void initWebEngage() {
        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously and reaches WebEngage only after the fetch succeeds. On
        // failure nothing is set.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> RegistrationIdSetter.INSTANCE.invoke(token));
        WebEngageConfig.Builder builder = new WebEngageConfig.Builder();
        if (this.mode == MyApplication.Mode.TESTING) {
            builder.setDebugMode(true);
        }
        builder.setWebEngageKey(getString(n.s9));
        builder.setDefaultPushChannelConfiguration(buildPushChannelConfiguration());
        WebEngageConfig build = builder.build();
        // Registered during onCreate so WebEngage sees the first activity's lifecycle.
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks((Application) this, build));
        WebEngage.registerPushNotificationCallback(new z());
        WebEngage.registerInAppNotificationCallback(new com.microsoft.clarity.lb0.t());
        WebEngage.get().setLocationTrackingStrategy(LocationTrackingStrategy.DISABLED);
    }

    private final void initRemoteConfig() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        t.e(instance, "getInstance(...)");
        // A zero interval means every start fetches from the server instead of reusing cached
        // values. fetchAndActivate() is not awaited, so the q.a defaults apply until the fetch
        // completes.
        FirebaseRemoteConfigSettings instance2 = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        t.e(instance2, "build(...)");
        instance.setConfigSettingsAsync(instance2);
        instance.setDefaultsAsync(q.a);
        instance.fetchAndActivate();
    }

    private final void updateCrashlyticsUser() {
        String first;
        com.microsoft.clarity.pa0.c cVar = userSession;
        // Nothing is sent to Crashlytics without a session, an id, or when g0(first) rejects the
        // id.
        if (cVar == null || (first = cVar.Z0()) == null || com.microsoft.clarity.mf0.n.g0(first)) return;
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        t.e(instance, "getInstance(...)");
        instance.setUserId(first);
        instance.setCustomKey("userName", cVar.M());
        instance.setCustomKey("userEmail", cVar.b1());
        instance.setCustomKey("isAffiliateUser", cVar.n1());
        instance.setCustomKey("affiliateId", cVar.p());
        instance.setCustomKey("affiliateName", cVar.q());
    }

    private final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                t.f(activity, "activity");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                t.f(activity, "activity");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                t.f(activity, "activity");
                // Cleared only if the paused activity is still the tracked one. A late pause from
                // the previous screen then cannot wipe the screen that has just resumed.
                if (MyApplication.this.currentActivity == activity) {
                    MyApplication.this.currentActivity = null;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                t.f(activity, "activity");
                // The resumed activity becomes the target for password prompts, and any held
                // message is delivered now.
                MyApplication.this.currentActivity = activity;
                String pendingMessage = MyApplication.this.pendingMessage;
                if (pendingMessage != null) {
                    MyApplication.this.openPasswordExpiringScreen(activity, pendingMessage);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                t.f(activity, "activity");
                t.f(outState, "outState");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                t.f(activity, "activity");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                t.f(activity, "activity");
            }
        });
    }

    private final void scheduleRecommendationsWorker() {
        com.microsoft.clarity.ra.b aVar = new com.microsoft.clarity.ra.b.a()
                .b(com.microsoft.clarity.ra.l.CONNECTED)
                .a();
        // Runs every 7 days, only when the CONNECTED constraint is met.
        p build = ((p.a) new p.a(RecommendationsWorker.class, 7L, TimeUnit.DAYS)
                .i(aVar))
                .b();
        // Uses a fixed name with KEEP, so repeated app starts target one schedule instead of
        // adding new ones.
        v.j(this).g("RecommendationsWorker", d.KEEP, build);
    }

    @Override
    public com.microsoft.clarity.bh0.a F6() {
        return com.microsoft.clarity.ch0.a.a_2.a(this);
    }

    public enum Mode { TESTING, PRODUCTION }

    public enum TrackerId { GLOBAL_TRACKER }

    public static final Companion companion = new Companion(null);

    private static JSONArray jsonArray;
    private static HashMap trackers = new HashMap();

    @Override
    public e a() {
        // API 28 and up use g0.a; older versions use r.b.
        e.a builder = new e.a(this)
                .c(new com.microsoft.clarity.fb.b.a().a(Build.VERSION.SDK_INT >= 28 ? new g0.a(false, 1, null) : new r.b(false, 1, null)).e());
        return builder.b();
    }

    /**
     * If no activity is resumed, the message is held until the next resume. A newer message
     * overwrites an older pending one.
     */
    public final void queuePasswordMessage(String message) {
        if (currentActivity != null) {
            openPasswordExpiringScreen(currentActivity, message);
        } else {
            pendingMessage = message;
        }
    }

    /**
     * Sends true on ON_START and false on ON_STOP.
     */
    private final void broadcastAppState(boolean isForeground) {
        Intent intent = new Intent("com.mobile.simplilearn.APP_STATE");
        intent.putExtra("com.mobile.simplilearn.app_state", isForeground);
        sendBroadcast(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.microsoft.clarity.h9.a.l(this);
    }

    @Override
    public void onCreate() {
        // Injection runs inside super.onCreate(), before everything below.
        super.onCreate();
        com.microsoft.clarity.tb0.a.d(false);
        initDependencies();
        initRemoteConfig();
        initWebEngage();
        analyticsHelper = (com.microsoft.clarity.yl.b) F6().h().d().e(m0.b(com.microsoft.clarity.yl.b.class), null, () -> com.microsoft.clarity.jh0.b.b(this));
        analyticsHelperOld = (com.microsoft.clarity.yl.c) F6().h().d().e(m0.b(com.microsoft.clarity.yl.c.class), null, () -> com.microsoft.clarity.jh0.b.b(this));
        com.microsoft.clarity.tb0.a.d(false);
        com.microsoft.clarity.pa0.c cVar = userSession;
        if (cVar != null && !cVar.e()) {
            cVar.p2();
        }
        updateCrashlyticsUser();
        applySessionStrings();
        registerActivityCallbacks();
        // Registers this object so the ON_START and ON_STOP handlers below are called.
        androidx.lifecycle.r.i.a().getLifecycle().a(this);
        setupDebugTools();
        com.microsoft.clarity.pa0.c cVar2 = userSession;
        // A V0() value equal to epoch zero counts as unset. It is stamped with the current time
        // only if t0() or S() is positive.
        if (cVar2 != null && t.b(cVar2.V0(), new Date(0L)) && (cVar2.t0() > 0 || cVar2.S() > 0)) {
            cVar2.W1(new Date());
        }
        badgesLoader = new u(this);
        scheduleRecommendationsWorker();
    }

    @androidx.lifecycle.q(g.a.ON_START)
    public final void onAppForegrounded() {
        // Analytics start calls run only on the first foreground of the process, because
        // foregroundStarted is never reset. Later foregrounds only broadcast.
        if (!foregroundStarted) {
            foregroundStarted = true;
            com.microsoft.clarity.yl.b bVar = analyticsHelper;
            if (bVar != null) {
                bVar.o();
                bVar.p();
            }
        }
        broadcastAppState(true);
    }

    @androidx.lifecycle.q(g.a.ON_STOP)
    public final void onAppBackgrounded() {
        broadcastAppState(false);
    }

    public static final class Companion {

        public Companion(k marker) {
            this();
        }

        private Companion() {}

        // Resets the shared JSON array
        public final void resetJsonArray() {
            // jsonArray is null until the first reset, so getJsonArray() returns null before that.
            jsonArray = new JSONArray();
        }

        public final JSONArray getJsonArray() {
            return jsonArray;
        }

        // Returns a cached tracker for the given ID, creating it on first access.
        // Attaches the user ID from shared prefs when one is stored.
        public final synchronized Tracker getTracker(Context context, TrackerId trackerId) {
            t.f(context, "context");
            t.f(trackerId, "trackerId");
            // The user ID is read only when a tracker is created, so a later login does not reach
            // an already cached tracker. An empty stored ID leaves &uid unset.
            if (!trackers.containsKey(trackerId)) {
                GoogleAnalytics instance = GoogleAnalytics.getInstance(context);
                t.e(instance, "getInstance(...)");
                Tracker tracker = instance.newTracker("UA-00000000-0");
                t.e(tracker, "newTracker(...)");
                tracker.enableExceptionReporting(true);
                tracker.enableAutoActivityTracking(false);
                String string = context.getSharedPreferences("SimplilearnPrefs", 0).getString("USER_ID", "");
                if (string != null && string.length() > 0) {
                    tracker.set("&uid", string);
                }
                trackers.put(trackerId, tracker);
            }
            return (Tracker) trackers.get(trackerId);
        }
    }
}
