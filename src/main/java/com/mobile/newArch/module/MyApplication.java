/*
 * Runs application-wide startup in onCreate in a fixed order. Koin lookups of the session and
 * session checker come first and also pick TESTING or PRODUCTION mode. Then Remote Config,
 * Firebase messaging and WebEngage, the analytics helpers, Crashlytics keys, activity tracking,
 * Branch and the weekly recommendations job follow. The mode, userSession and analytics fields are
 * read by later steps and callbacks, so anything depending on them must stay after
 * initDependencies. An activity-lifecycle callback tracks the resumed activity, so
 * queuePasswordMessage can show the password-expiring screen now or on the next resume. A
 * process-lifecycle observer broadcasts foreground and background changes, and the Companion holds
 * a shared JSON array and a tracker cache.
 */
package com.mobile.newArch.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.microsoft.clarity.ep.f0;
import com.microsoft.clarity.ov.u;
import com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity;
import com.mobile.compose.worker.RecommendationsWorker;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;
import com.mobile.simplilearn.InAppNotificationHandler;
import com.mobile.simplilearn.PushNotificationHandler;
import com.mobile.simplilearn.R;

import io.branch.referral.Branch;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.parameter.ParametersHolderKt;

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
        implements Configuration.Provider, LifecycleObserver, KoinComponent, ImageLoaderFactory {

    public static final int DEFAULT_LIMIT = 8;

    /**
     * Starts as PRODUCTION and is changed only by updateMode. setupDebugTools and initWebEngage
     * read it, so both must run after initDependencies.
     */
    private MyApplication.Mode mode = MyApplication.Mode.PRODUCTION;
    private com.microsoft.clarity.pa0.c userSession;
    private com.microsoft.clarity.yl.b analyticsHelper;
    private com.microsoft.clarity.yl.c analyticsHelperOld;
    /**
     * Guards the once-per-process analytics calls in onAppForegrounded. It is never reset, so
     * later ON_START events only broadcast.
     */
    private boolean foregroundStarted;
    private com.microsoft.clarity.va0.c sessionChecker;

    /**
     * Read through getWorkerFactory, which throws while this is null.
     */
    public HiltWorkerFactory workerFactory;

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory factory = this.workerFactory;
        if (factory != null) {
            return factory;
        }
        // A null factory ends here with UninitializedPropertyAccessException rather than
        // returning.
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        return null;
    }
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(getWorkerFactory()).build();
        Intrinsics.checkNotNullExpressionValue(configuration, "build(...)");
        return configuration;
    }

    private u badgesLoader;

    /**
     * Throws until onCreate or resetBadgesLoader has assigned a loader.
     */
    public final u getBadgesLoader() {
        u loader = this.badgesLoader;
        if (loader != null) {
            return loader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("badgesLoader");
        return null;
    }
    public final void updateUserInfo(f0 userInfo, boolean isLoggedIn) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
    }

    /**
     * Swaps in a fresh loader bound to this application. Callers that already hold the old
     * instance keep it.
     */
    public final void resetBadgesLoader() {
        badgesLoader = new u(this);
    }

    /**
     * Returns without changes when there is no session or session.o1() is true. Otherwise it calls
     * y2(false) and passes the production frontend, looper and looper-cache URLs from resources to
     * the session.
     */
    private final void applySessionStrings() {
        com.microsoft.clarity.pa0.c session = userSession;
        if (session != null) {
            if (session.o1()) {
                return;
            }
            session.y2(false);
            String frontendUrl = getApplicationContext().getString(R.string.prod_frontend_url);
            Intrinsics.checkNotNullExpressionValue(frontendUrl, "getString(...)");
            session.S2(frontendUrl);
            String looperUrl = getApplicationContext().getString(R.string.prod_looper_url);
            Intrinsics.checkNotNullExpressionValue(looperUrl, "getString(...)");
            session.U2(looperUrl);
            String looperCacheUrl = getApplicationContext().getString(R.string.prod_looper_url_cache);
            Intrinsics.checkNotNullExpressionValue(looperCacheUrl, "getString(...)");
            session.T2(looperCacheUrl);
        }
    }

    /**
     * Branch test mode and logging are switched on only in TESTING. The auto instance is created
     * in either mode.
     */
    private final void setupDebugTools() {
        if (this.mode == MyApplication.Mode.TESTING) {
            Branch.enableTestMode();
            Branch.enableLogging();
        }
        Branch.getAutoInstance(this);
    }

    /**
     * Without a session the mode is left as it is. Otherwise o1() false gives PRODUCTION, o1()
     * true with b0() true gives TESTING, and o1() true with b0() false gives PRODUCTION.
     */
    private final void updateMode() {
        com.microsoft.clarity.pa0.c session = userSession;
        if (session != null) {
            this.mode = !session.o1() ? MyApplication.Mode.PRODUCTION : session.b0() ? MyApplication.Mode.TESTING : MyApplication.Mode.PRODUCTION;
        }
    }

    /**
     * Builds the default WebEngage push channel from resource strings, with vibration on and the
     * notification_sound sound. initWebEngage installs it.
     */
    private final PushChannelConfiguration buildPushChannelConfiguration() {
        PushChannelConfiguration.Builder builder = new PushChannelConfiguration.Builder();
        builder.setNotificationChannelName(getResources().getString(R.string.general));
        builder.setNotificationChannelLockScreenVisibility(1);
        builder.setNotificationChannelImportance(3);
        builder.setNotificationChannelVibration(true);
        builder.setNotificationChannelSound("notification_sound");
        builder.setNotificationChannelDescription(getResources().getString(R.string.general_notification));
        PushChannelConfiguration build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    private final void openPasswordExpiringScreen(Activity currentActivity, String message) {
        // Nothing is started while one of these password screens is already showing, so the screen
        // never stacks on itself. The pending message is then kept and retried when the next
        // activity resumes.
        Set kSet = SetsKt.setOf(new String[]{"PasswordExpiringSoonActivity", "ChangePasswordActivity", "PasswordExpiredActivity"});
        if (kSet.contains(currentActivity.getClass().getSimpleName())) {
            return;
        }
        // Clearing before starting means a delivered message is not shown again on later resumes,
        // for example after the user leaves the password screen.
        this.pendingMessage = null;
        currentActivity.startActivity(PasswordExpiringSoonActivity.launcher.createIntent(currentActivity, message));
    }

    /**
     * Holds the resumed activity, or null between its pause and the next resume. Only the
     * lifecycle callbacks set it.
     */
    private Activity currentActivity;
    /**
     * Holds the latest message queued while no activity was resumed. A newer queuePasswordMessage
     * call overwrites an older one.
     */
    private String pendingMessage;

    /**
     * Both objects come from Koin's root scope with this application as the parameter. The
     * checker's a() runs only if it resolved, and updateMode runs last because it reads
     * userSession.
     */
    private final void initDependencies() {
        com.microsoft.clarity.cp.a.a_5.a(this);
        this.userSession = (com.microsoft.clarity.pa0.c) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(com.microsoft.clarity.pa0.c.class), null, () -> ParametersHolderKt.parametersOf(this));
        this.sessionChecker = (com.microsoft.clarity.va0.c) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(com.microsoft.clarity.va0.c.class), null, () -> ParametersHolderKt.parametersOf(this));
        com.microsoft.clarity.va0.c checker = sessionChecker;
        if (checker != null) {
            checker.a();
        }
        updateMode();
    }

    private final void initWebEngage() {
        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously and is handed to RegistrationIdSetter, so WebEngage may
        // receive the ID after onCreate has returned.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> RegistrationIdSetter.INSTANCE.invoke(token));
        WebEngageConfig.Builder builder = new WebEngageConfig.Builder();
        // Debug mode follows the mode that updateMode chose in initDependencies.
        if (this.mode == MyApplication.Mode.TESTING) {
            builder.setDebugMode(true);
        }
        builder.setWebEngageKey(getString(R.string.web_engage_license_key));
        builder.setDefaultPushChannelConfiguration(buildPushChannelConfiguration());
        WebEngageConfig build = builder.build();
        // WebEngage follows activities through these lifecycle callbacks, built with the config
        // above.
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks((Application) this, build));
        WebEngage.registerPushNotificationCallback(new PushNotificationHandler());
        WebEngage.registerInAppNotificationCallback(new InAppNotificationHandler());
        WebEngage.get().setLocationTrackingStrategy(LocationTrackingStrategy.DISABLED);
    }

    private final void initRemoteConfig() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        // A minimum fetch interval of zero sends every fetch to the server instead of letting the
        // cache throttle it.
        FirebaseRemoteConfigSettings instance2 = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        Intrinsics.checkNotNullExpressionValue(instance2, "build(...)");
        instance.setConfigSettingsAsync(instance2);
        instance.setDefaultsAsync(R.xml.remote_config_defaults);
        // Runs asynchronously and is not awaited. Until it completes, reads return the XML
        // defaults or earlier activated values.
        instance.fetchAndActivate();
    }

    private final void updateCrashlyticsUser() {
        String userId;
        com.microsoft.clarity.pa0.c session = userSession;
        // Nothing is sent to Crashlytics without a session, an id, or when g0(userId) rejects the
        // id.
        if (session == null || (userId = session.Z0()) == null || StringsKt.isBlank(userId)) return;
        // Sets the user id plus five custom keys taken from the session.
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        instance.setUserId(userId);
        instance.setCustomKey("userName", session.M());
        instance.setCustomKey("userEmail", session.b1());
        instance.setCustomKey("isAffiliateUser", session.n1());
        instance.setCustomKey("affiliateId", session.p());
        instance.setCustomKey("affiliateName", session.q());
    }

    /**
     * Only pause and resume do work. The other callbacks just check their parameters for null.
     */
    private final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Compared first, so pausing an activity other than the tracked one leaves
                // currentActivity set.
                if (MyApplication.this.currentActivity == activity) {
                    MyApplication.this.currentActivity = null;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // A message queued while no activity was resumed is delivered to the first
                // activity that resumes. openPasswordExpiringScreen decides whether it is held
                // back again.
                MyApplication.this.currentActivity = activity;
                String pendingMessage = MyApplication.this.pendingMessage;
                if (pendingMessage != null) {
                    MyApplication.this.openPasswordExpiringScreen(activity, pendingMessage);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(outState, "outState");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }
        });
    }

    /**
     * Runs every seven days when a network is connected. KEEP leaves an already scheduled job with
     * the same unique name in place, so calling this on each launch does not restart its period.
     */
    private final void scheduleRecommendationsWorker() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RecommendationsWorker.class, 7L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("RecommendationsWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    @Override
    public Koin getKoin() {
        // Uses Koin's default global instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public enum Mode { TESTING, PRODUCTION }

    public enum TrackerId { GLOBAL_TRACKER }

    public static final Companion companion = new Companion(null);

    /**
     * Stays null until Companion.resetJsonArray creates it, so getJsonArray can return null.
     */
    private static JSONArray jsonArray;
    /**
     * Shared tracker cache keyed by TrackerId. Only the synchronized getTracker reads or writes
     * it.
     */
    private static HashMap trackers = new HashMap();

    /**
     * Coil builds its app-wide image loader through this factory method. The single decoder added
     * lets that loader decode animated GIFs.
     */
    @Override
    public ImageLoader newImageLoader() {
        // API 28 and up use ImageDecoderDecoder; older versions use GifDecoder.
        ImageLoader.Builder builder = new ImageLoader.Builder(this)
                .components(new ComponentRegistry.Builder().add(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory()).build());
        return builder.build();
    }

    /**
     * Shows the password-expiring screen at once when an activity is resumed, and otherwise stores
     * the message for onActivityResumed. For example, if called while the app is in the
     * background, the message waits and opens over the first activity that resumes.
     */
    public final void queuePasswordMessage(String message) {
        if (currentActivity != null) {
            openPasswordExpiringScreen(currentActivity, message);
        } else {
            pendingMessage = message;
        }
    }

    /**
     * Sends a global broadcast with the APP_STATE action and a boolean extra: true from ON_START,
     * false from ON_STOP.
     */
    private final void broadcastAppState(boolean isForeground) {
        Intent intent = new Intent("com.mobile.simplilearn.APP_STATE");
        intent.putExtra("com.mobile.simplilearn.app_state", isForeground);
        sendBroadcast(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first because MultiDex.install needs the base context attached.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // super.onCreate performs the Hilt injection before any of the steps below.
        super.onCreate();
        com.microsoft.clarity.tb0.a.d(false);
        // Must come before every step that reads userSession or mode.
        initDependencies();
        initRemoteConfig();
        initWebEngage();
        analyticsHelper = (com.microsoft.clarity.yl.b) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(com.microsoft.clarity.yl.b.class), null, () -> ParametersHolderKt.parametersOf(this));
        analyticsHelperOld = (com.microsoft.clarity.yl.c) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(com.microsoft.clarity.yl.c.class), null, () -> ParametersHolderKt.parametersOf(this));
        com.microsoft.clarity.tb0.a.d(false);
        com.microsoft.clarity.pa0.c session = userSession;
        // p2() is called only when a session exists and its e() returns false.
        if (session != null && !session.e()) {
            session.p2();
        }
        // Placed after initDependencies because it needs userSession.
        updateCrashlyticsUser();
        applySessionStrings();
        registerActivityCallbacks();
        // Registers this object so onAppForegrounded and onAppBackgrounded receive the
        // process-wide ON_START and ON_STOP events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        setupDebugTools();
        com.microsoft.clarity.pa0.c currentSession = userSession;
        // W1 gets the current date only when V0() equals the epoch date and t0() or S() is
        // positive. For example, V0() at epoch with t0() = 3 sets now, epoch with both counts at 0
        // changes nothing, and any other date changes nothing.
        if (currentSession != null && Intrinsics.areEqual(currentSession.V0(), new Date(0L)) && (currentSession.t0() > 0 || currentSession.S() > 0)) {
            currentSession.W1(new Date());
        }
        // Creates the loader that getBadgesLoader returns. Before this line, getBadgesLoader
        // throws.
        badgesLoader = new u(this);
        // Scheduled on every launch; the KEEP policy keeps an existing schedule.
        scheduleRecommendationsWorker();
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts, not once
     * per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        // o() and p() run only on the first ON_START of the process, and only if the analytics
        // helper resolved in onCreate.
        if (!foregroundStarted) {
            foregroundStarted = true;
            com.microsoft.clarity.yl.b analytics = analyticsHelper;
            if (analytics != null) {
                analytics.o();
                analytics.p();
            }
        }
        broadcastAppState(true);
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP after the last activity stops, with a short delay so
     * configuration changes do not count as backgrounding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        broadcastAppState(false);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        // Resets the shared JSON array
        public final void resetJsonArray() {
            // Replaces any previous array, so references obtained earlier keep the old contents.
            jsonArray = new JSONArray();
        }

        public final JSONArray getJsonArray() {
            return jsonArray;
        }

        // Returns a cached tracker for the given ID, creating it on first access.
        // Attaches the user ID from shared prefs when one is stored.
        public final synchronized Tracker getTracker(Context context, TrackerId trackerId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(trackerId, "trackerId");
            // The method locks on the Companion instance, so two threads cannot create two
            // trackers for one id. Exception reporting is on and automatic activity tracking is
            // off. The stored user id is read only when the tracker is created, so a later login
            // does not update an existing tracker.
            if (!trackers.containsKey(trackerId)) {
                GoogleAnalytics instance = GoogleAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                Tracker tracker = instance.newTracker("UA-00000000-0");
                Intrinsics.checkNotNullExpressionValue(tracker, "newTracker(...)");
                tracker.enableExceptionReporting(true);
                tracker.enableAutoActivityTracking(false);
                String string = context.getSharedPreferences("SimplilearnPrefs", 0).getString("USER_ID", "");
                // A missing or empty stored id leaves &uid unset.
                if (string != null && string.length() > 0) {
                    tracker.set("&uid", string);
                }
                trackers.put(trackerId, tracker);
            }
            return (Tracker) trackers.get(trackerId);
        }
    }
}
