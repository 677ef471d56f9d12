/*
 * Sets up the whole process. onCreate builds preferences and the database first and derives the
 * environment from them. It then configures remote config, Firebase and WebEngage, the Crashlytics
 * user, production URLs, activity callbacks and Branch, and several of these read that environment
 * or the preferences. The class also observes the process lifecycle, broadcasting a foreground or
 * background flag locally and starting the analytics session on the first foreground. Its
 * companion keeps process-wide state: a JSON event queue and one cached analytics Tracker per
 * TrackerId.
 */
package com.mobile.newArch.module

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.shared.core.analytics.AnalyticsHelper
import app.shared.core.analytics.IGoogleAnalyticsHelper
import app.shared.core.session.SessionManager
import app.shared.core.setup.AppInitializer
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity
import com.mobile.newArch.room.db.AppDatabase
import com.mobile.newArch.utils.InAppNotificationCallback
import com.mobile.newArch.utils.PushNotificationCallback
import com.mobile.simplilearn.logging.AppLogger
import com.mobile.simplilearn.service.ServiceTaskHelper
import com.webengage.sdk.android.LocationTrackingStrategy
import com.webengage.sdk.android.PushChannelConfiguration
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import com.mobile.simplilearn.R
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf

class MyApplication: MultiDexApplication(), LifecycleObserver, KoinComponent {

    /**
     * Resolved in initDatabaseAndPrefs; every later step that reads it skips its work while it is
     * null.
     */
    private var preferences: SessionManager? = null
    private var database: AppDatabase? = null
    /**
     * Holds the AnalyticsHelper from Koin and is assigned in onCreate before the lifecycle
     * observer is added, so onAppForegrounded finds it set.
     */
    private var sessionManager: AnalyticsHelper? = null

    /**
     * Stays PRODUCTION unless updateEnvironment sees both testing and test URLs enabled; WebEngage
     * debug mode and the Branch calls depend on it.
     */
    private var environment: Environment = Environment.PRODUCTION
    /**
     * Guards the once-per-process session start in onAppForegrounded; later ON_START events only
     * broadcast the state.
     */
    private var initialized = false

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can load.
        MultiDex.install(this)
    }

    private fun initDatabaseAndPrefs() {
        AppInitializer.initialize(this)
        preferences = get { parametersOf(this) }
        database = get { parametersOf(this) }
        database?.initialize()
        // Must follow the preference lookup because it reads the testing flags from it.
        updateEnvironment()
    }

    private fun initFirebaseAndWebEngage() {
        FirebaseApp.initializeApp(this)
        // The token arrives asynchronously; only success is handled, so a failed lookup leaves
        // WebEngage without a registration id.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            val registrationToken: String = instanceIdResult.token
            //set the registration id to the web engage
            WebEngage.get().setRegistrationID(registrationToken)
        }
        val config = with(WebEngageConfig.Builder()) {
            if (environment == Environment.TESTING) {
                setDebugMode(true)
            }
            setWebEngageKey(getString(R.string.web_engage_license_key))
            setDefaultPushChannelConfiguration(buildPushChannelConfiguration())
            build()
        }
        // The built config takes effect through the WebEngage activity lifecycle callbacks
        // registered with it here.
        registerActivityLifecycleCallbacks(WebEngageActivityLifeCycleCallbacks(this, config))
        WebEngage.registerPushNotificationCallback(PushNotificationCallback())
        WebEngage.registerInAppNotificationCallback(InAppNotificationCallback())
        WebEngage.get().setLocationTrackingStrategy(LocationTrackingStrategy.DISABLED)
    }

    private fun initRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60L) // every 1 hour
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // All three calls are asynchronous and their results are ignored; until a fetch activates,
        // values come from the XML defaults, and fetches closer than an hour apart use the cache.
        remoteConfig.fetchAndActivate()
    }

    private fun updateCrashlyticsUser() {
        preferences?.run {
            val userId = getUserId()
            // Crashlytics keys are set only for a non-blank user id; otherwise nothing is sent.
            if(!userId.isNullOrBlank()) {
                with(FirebaseCrashlytics.getInstance()) {
                    setUserId(userId)
                    setCustomKey("userName", getUserName())
                    setCustomKey("userEmail", getUserEmail())
                    setCustomKey("isAffiliateUser", isAffiliateUser())
                    setCustomKey("affiliateId", getAffiliateId())
                    setCustomKey("affiliateName", getAffiliateName())
                }
            }
        }
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Only the destruction of ContentPlayerActivity starts the service task; every
                // other callback does nothing.
                if(activity is ContentPlayerActivity) {
                    ServiceTaskHelper.runTask(this@MyApplication, 110)
                }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        })
    }

    private fun broadcastAppState(isForeground: Boolean) {
        val intent = Intent("com.mobile.simplilearn.APP_STATE")
        intent.putExtra("com.mobile.simplilearn.app_state", isForeground)
        // Sent through LocalBroadcastManager, so only receivers in this process get the flag; true
        // means foreground.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Runs on every launch: outside test mode, the three stored URLs are reset to the production
     * strings and the test-URL flag is cleared, overwriting earlier values.
     */
    private fun setProductionUrls() {
        val session = preferences ?: return
        if(session.isTestingEnabled()) return //skip if using testing

        //set urls into preferences
        session.setTestUrlsSelected(false)
        val frontendUrl = applicationContext.getString(R.string.prod_frontend_url)
        session.setFrontendUrl(frontendUrl)
        val looperUrl = applicationContext.getString(R.string.prod_looper_url)
        session.setLooperUrl(looperUrl)
        val looperCacheUrl = applicationContext.getString(R.string.prod_looper_url_cache)
        session.setLooperCacheUrl(looperCacheUrl)
    }

    private fun initBranch() {
        //enable debug logs
        if(environment == Environment.TESTING) {
            io.branch.referral.b.M()
            io.branch.referral.b.N()
        }

        //enable auto session builder
        io.branch.referral.b.Z(this)
    }

    /**
     * Example: testing on with test URLs gives TESTING; testing on without them, or testing off,
     * gives PRODUCTION; with no preferences the field keeps its prior value.
     */
    private fun updateEnvironment() {
        val session = preferences ?: return
        //check if it's not using testing, then it must be a live production data
        environment = if(session.isTestingEnabled()) {

            //check if it's using testing urls
            if(session.isTestUrlsSelected()) Environment.TESTING else Environment.PRODUCTION
        } else {
            Environment.PRODUCTION
        }
    }

    private fun buildPushChannelConfiguration(): PushChannelConfiguration {
        return with(PushChannelConfiguration.Builder()) {
            setNotificationChannelName(resources.getString(R.string.general))
            setNotificationChannelLockScreenVisibility(1)
            setNotificationChannelImportance(3)
            setNotificationChannelVibration(true)
            setNotificationChannelSound("notification_sound")
            setNotificationChannelDescription(resources.getString(R.string.general_notification))
            build()
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only after the last activity stops, so moving between
     * screens does not report background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        broadcastAppState(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        if(!initialized) {
            initialized = true
            sessionManager?.onAppStarted()
            sessionManager?.onSessionStarted()
        }
        broadcastAppState(true)
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.setLoggingEnabled(false)
        // Runs first because the environment it derives decides WebEngage debug mode and the
        // Branch setup below.
        initDatabaseAndPrefs()
        initRemoteConfig()
        initFirebaseAndWebEngage()
        sessionManager = get { parametersOf(this) }
        var firebaseAnalyticsHelper: IGoogleAnalyticsHelper = get { parametersOf(this) }
        AppLogger.setLoggingEnabled(false)

        // Comparing to false makes null preferences skip saving rather than count as unsaved.
        if (preferences?.isDefaultsSaved() == false) {
            preferences?.saveDefaults()
        }

        //update crashlytics user info
        updateCrashlyticsUser()

        //fix the urls if it's production
        setProductionUrls()

        //register the activity callbacks
        registerActivityCallbacks()

        //register the application callbacks
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        //init branch
        initBranch()
    }

    companion object {
        /**
         * Filled lazily by getTracker, with one Tracker per TrackerId for the whole process.
         */
        private val trackers = HashMap<TrackerId, Tracker>()

        /**
         * Null until the first enqueueEvent or clearEventQueue call.
         */
        private var eventQueue: JSONArray? = null
        fun getEventQueue(): JSONArray? {
            return eventQueue
        }

        fun enqueueEvent(event: JSONObject) {
            val queue = getEventQueue()
            // JSONArray.put returns the same array, so a new array is built only while the queue
            // is null: the first event starts [event] and the next appends to give two entries.
            if (queue == null || queue.put(event) == null) {
                eventQueue = JSONArray().put(event)
            }
        }

        fun clearEventQueue() {
            // Resets to an empty array rather than null, so getEventQueue returns an empty array
            // afterwards.
            eventQueue = JSONArray()
        }

        /**
         * Synchronized on the companion, so concurrent callers cannot build two trackers for one
         * id; the stored user id is read only when a tracker is first made, so later changes never
         * reach a cached tracker.
         */
        @Synchronized
        fun getTracker(context: Context, trackerId: TrackerId): Tracker? {
            if (!trackers.containsKey(trackerId)) {
                val analytics = GoogleAnalytics.getInstance(context)
                val tracker = analytics.newTracker("UA-00000000-0")
                tracker.enableExceptionReporting(true)
                tracker.enableAutoActivityTracking(false)
                val uid = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE)
                    .getString("USER_ID", "")
                // A missing or empty stored id leaves the &uid field unset on the tracker.
                if (uid != null && uid.isNotEmpty()) {
                    tracker.set("&uid", uid)
                }
                trackers[trackerId] = tracker
            }
            return trackers[trackerId]
        }
    }

    /**
     * Only TESTING turns on WebEngage debug mode and the extra calls in initBranch.
     */
    enum class Environment {
        TESTING, PRODUCTION
    }

    enum class TrackerId {
        GLOBAL_TRACKER
    }
}
