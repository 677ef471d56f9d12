/*
 * Runs a full-screen video player whose commands arrive from the view model as a stream of
 * one-shot states, and hands off to course details, interactive content or a chapter quiz. Setup
 * registers three broadcast receivers, then copies the ids and course model from saved state or
 * intent extras into the view model. observeViewModel sends each unconsumed state to the player
 * view or the action bar. When the screen is left mid-playback with background play allowed, a
 * ten-second countdown runs; resuming the screen or a cancel-timer state stops it. onDestroy
 * flushes progress and releases the player, timer and receivers.
 */
package com.mobile.newArch.module.course_details.content_player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.jwplayer.pub.api.PlayerState
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.chapter_quiz.activity.ChapterQuizActivity
import com.mobile.newArch.module.course_details.content_player.state.ContentPlayerState
import com.mobile.newArch.module.course_details.fragments.interactive_content.InteractiveContentActivity
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity
import com.mobile.newArch.utils.FileUtils
import com.mobile.newArch.utils.ObservableUtils
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityContentPlayerBinding
import com.microsoft.clarity.tb0.a as AppLogger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The binding field is assigned only in setupView, so onBackPressed, onPause, onDestroy and every
 * state handler depend on setupView having run first.
 */
class ContentPlayerActivity : BaseActivity() {

    // receivers
    private var logoutReceiver: LogoutReceiver? = null
    /**
     * It is registered on the activity context for the system Wi-Fi action, and is set to null on
     * unregister so that a second unregister call skips it.
     */
    private var wifiReceiver: WifiStateReceiver? = null
    /**
     * It is registered on LocalBroadcastManager, so it must be unregistered there and not through
     * the activity context.
     */
    private var appStateReceiver: AppStateReceiver? = null

    // timer
    private var timer: CountDownTimer? = null
    /**
     * Set true in startTimer and cleared by cancelTimer or when the countdown finishes; onResume
     * and the cancel-timer state check it before cancelling.
     */
    private var isTimerRunning = false

    // binding
    private lateinit var binding: ActivityContentPlayerBinding

    /**
     * Resolved through Koin on first access with the application context and this activity as
     * parameters; the first access comes from setupViewModel or later.
     */
    private val viewModel: ContentPlayerViewModel by lazy {
        getViewModel<ContentPlayerViewModel>(null, null) {
            parametersOf(applicationContext, this)
        }
    }

    /**
     * Playback stops first. Outside the LMS flow it opens course details with the e-learning id,
     * cohort id and course model JSON. Inside it, the caller gets RESULT_OK with
     * DID_PROGRESS_SYNC. Either way the activity finishes without calling super.
     */
    override fun onBackPressed() {
        AppLogger.a("JW_PLAYER_VM", "onBackPressed isFromLsmPage : ${viewModel.isFromLmsPage()}, elearningID : ${viewModel.getElearningId()}")
        binding.simplayer.stopPlayback()

        if (!viewModel.isFromLmsPage()) {
            val bundle = Bundle()
            bundle.putInt("ELEARNING_ID", viewModel.getElearningId())
            bundle.putString("COHORT_ID", viewModel.getCohortId())

            viewModel.getCourseModel()?.apply {
                val gson = Gson()
                // The model is prepared before Gson serializes it, so the COURSE_MODEL string
                // reflects that preparation.
                FileUtils.prepareCourseModel(this)
                bundle.putString("COURSE_MODEL", gson.toJson(this).toString())
            }

            startActivity(LmsCourseDetailsActivity.createBundleIntent(this, bundle))
        } else {
            val intent = Intent()
            intent.putExtra("DID_PROGRESS_SYNC", viewModel.didProgressSync())
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }

    /**
     * The view model is told the player closed and flushes pending progress before playback stops
     * and the timer and receivers are released, ahead of super.onDestroy.
     */
    override fun onDestroy() {
        viewModel.onPlayerClosed()
        viewModel.syncPendingProgress()
        binding.simplayer.stopPlayback()
        cancelTimer()
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onNewIntent(argIntent: Intent) {
        super.onNewIntent(argIntent)
        // Only an intent whose notification_id extra equals 110 triggers a sync; an intent without
        // extras is ignored.
        if (argIntent.extras != null && argIntent.extras?.getInt("notification_id") == 110) {
            viewModel.syncPendingProgress()

        }
    }

    override fun onPause() {
        super.onPause()
        // The condition is false when playerView or its player is null, so no countdown starts
        // before the player exists.
        if (binding.simplayer.playerView?.player?.state == PlayerState.PLAYING && viewModel.canPlayInBackground()) {
            startTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back within the ten seconds cancels the countdown, so onBackgroundTimerFinished
        // does not fire while the screen is visible.
        if (isTimerRunning) {
            cancelTimer()
        }
    }

    /**
     * These keys match the ones readExtras reads back, so a recreated activity restores the same
     * topic, e-learning id, LMS origin, cohort and course model JSON.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("TOPIC_ID", viewModel.getTopicId())
        outState.putInt("E_LEARNING_ID", viewModel.getElearningId())
        outState.putInt("COURSE_MODEL", viewModel.getElearningId())
        outState.putBoolean("IS_FROM_LMS_PAGE", viewModel.isFromLmsPage())
        outState.putString("EXTRA_COHORT_ID", viewModel.getCohortId())

        viewModel.getCourseModelJson()?.let {
            outState.putString("COURSE_MODEL", it)
        }
    }

    /**
     * Setting the lifecycle owner lets the layout's bindings to the view model follow this
     * activity's lifecycle.
     */
    override fun setupViewModel() {
        (viewDataBinding as ActivityContentPlayerBinding).run {
            lifecycleOwner = this@ContentPlayerActivity
            viewModel = this@ContentPlayerActivity.viewModel
        }
    }

    @SuppressLint("InlinedApi")
    override fun onBeforeSetContentView() {
        super.onBeforeSetContentView()
        setTheme(R.style.OverlayAppTheme)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        hideSystemUi()

        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            // Hide the system bars again as soon as they become visible.
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUi()
            }
        }
    }

    /**
     * Receivers are registered and the binding is captured before the extras are copied into the
     * view model and the action bar is styled.
     */
    override fun setupView() {
        registerReceivers()
        binding = viewDataBinding as ActivityContentPlayerBinding

        viewModel.syncPendingProgress()
        readExtras()
        setupActionBar()
    }

    override fun observeViewModel() {
        // The subscription's disposable is handed to the view model, so it is disposed together
        // with the view model's other subscriptions.
        ObservableUtils.applySchedulers(viewModel.getContentPlayerState()).subscribe(object : Observer<ContentPlayerState> {
            override fun onSubscribe(disposable: Disposable) {
                viewModel.addDisposable(disposable)
            }

            // Only the first matching flag in this chain is applied to a given state. States
            // already consumed are skipped, so a re-delivered state is not applied twice.
            override fun onNext(contentPlayerState: ContentPlayerState) {
                with(contentPlayerState) {
                    if (isConsumed()) {
                        return
                    } else if (isSeek()) {
                        binding.simplayer.setSeekPotion(getSeekPosition())
                    } else if (isOpenInteractiveContent()) {
                        openInteractiveContent()
                    } else if (isOpenChapterQuiz()) {
                        openChapterQuiz()
                    } else if (isPlayInBackground()) {
                        // This branch runs only when isPlayInBackground() is true, so it always
                        // passes true.
                        binding.simplayer.setPlayInBackGround(isPlayInBackground())
                    } else if (isPlaybackRateChanged()) {
                        binding.simplayer.playBackRate = viewModel.getPlaybackRate()
                    } else if (isPlayItem()) {
                        // An index of -1 selects nothing and leaves the playback rate untouched.
                        if (getItemIndex() != -1) {
                            binding.simplayer.selectPlaylistItem(getItemIndex())
                            // The view model's rate is reapplied after the item changes, so the
                            // new item plays at the chosen speed.
                            binding.simplayer.playBackRate = viewModel.getPlaybackRate()
                        }
                    } else if (isPlay()) {
                        binding.simplayer.resumePlayback()
                    } else if (isPause()) {
                        binding.simplayer.pausePlayback()
                    } else if (isReplay()) {
                        binding.simplayer.replay()
                    } else if (isPlayListUpdated()) {
                        binding.simplayer.setPlayList(viewModel.getPlayList())
                    } else if (isAlternatePlayList()) {
                        binding.simplayer.setPlayList(viewModel.getAlternatePlayList())
                    } else if (isTitleChanged()) {
                        supportActionBar?.setTitle(getActionBarTitle())
                    } else if (isReleasePlayer()) {
                        binding.simplayer.stopPlayback()
                    } else if (isCancelTimer()) {
                        if (isTimerRunning) {
                            cancelTimer()
                        }
                    } else if (isShowActionBar()) {
                        supportActionBar?.show()
                    } else if (isHideActionBar()) {
                        supportActionBar?.hide()
                    } else if (isShowControls()) {
                        binding.simplayer.showControls()
                    } else if (isShowMessage()) {
                        binding.simplayer.showMessage(getMessage())
                    } else if (isHideControls()) {
                        binding.simplayer.hideControls()
                    }
                    // Marked here, on delivery: a mark made before the hop to the main thread would drop the state.
                    markConsumed()
                }
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })

        // Posted on the main looper, onPlayerReady fires 300 ms after the observer is attached.
        Handler(Looper.getMainLooper()).postDelayed({ viewModel.onPlayerReady() }, 300)
    }

    /**
     * Any broadcast on the logout action registered below closes the player.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    inner class AppStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the state extra is missing, the view model receives false.
            viewModel.setAppState(intent.getBooleanExtra("com.mobile.simplilearn.app_state", false))
        }
    }

    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // the Wi-Fi state is read but not acted upon
            intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_content_player

    override fun getTitleText() = ""

    /**
     * When no timer has been created, only the flag is cleared.
     */
    private fun cancelTimer() {
        isTimerRunning = false
        timer?.cancel()
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.action_bar_gradient))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * read extras from saved state or Intent
     */
    private fun readExtras() {
        // Saved state takes priority over intent extras. Missing ints read as 0 and a missing
        // boolean as false. With no COURSE_MODEL string, the model is loaded by the e-learning id
        // that was just set.
        savedState?.apply {
            viewModel.setTopicId(getInt("TOPIC_ID"))
            viewModel.setElearningId(getInt("E_LEARNING_ID"))
            viewModel.setFromLmsPage(getBoolean("IS_FROM_LMS_PAGE"))
            viewModel.setCohortId(getString("EXTRA_COHORT_ID"))
            getString("COURSE_MODEL")?.let {
                viewModel.setCourseModelJson(it)
            } ?: viewModel.loadCourseModel(viewModel.getElearningId())
        } ?: intent.extras?.apply {
            viewModel.setTopicId(getInt("TOPIC_ID"))
            viewModel.setElearningId(getInt("E_LEARNING_ID"))
            viewModel.setFromLmsPage(getBoolean("IS_FROM_LMS_PAGE"))
            viewModel.setCohortId(getString("EXTRA_COHORT_ID"))
            getString("COURSE_MODEL")?.let {
                viewModel.setCourseModelJson(it)
            } ?: viewModel.loadCourseModel(viewModel.getElearningId())
        }
    }

    // This snippet hides the system bars.
    private fun hideSystemUi() {
        // Set the IMMERSIVE_STICKY flag.
        // Keep the layout stable so that the content doesn't resize
        // when the navigation bar hides and shows.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * open the interactive content of the current item
     */
    private fun openInteractiveContent() {
        // Nothing happens when there is no interactive content; otherwise the view model is told
        // the player is being left before the new screen starts.
        viewModel.getInteractiveContent()?.let {
            viewModel.onLeavingPlayer()
            startActivity(InteractiveContentActivity.createIntent(this, it.getTopic(), it.getLaunchUrl(), viewModel.getElearningId(), it.getLearningObjectId()))
        }
    }

    /**
     * onLeavingPlayer runs even if the course model or the interactive content turns out to be
     * null and no quiz opens.
     */
    private fun openChapterQuiz() {
        viewModel.onLeavingPlayer()
        viewModel.getCourseModel()?.let {
            viewModel.getInteractiveContent()?.let { iCon ->
                val bundle = Bundle()
                bundle.putString("COURSE_MODEL", Gson().toJson(it.getCourse()).toString())
                // The player finishes before the quiz starts, so going back from the quiz does not
                // return to it. An empty content name falls back to the course name.
                finish()
                startActivity(ChapterQuizActivity.newIntent(this, viewModel.getTopicId(), iCon.getContentName().ifEmpty { it.getCourseName() }, iCon.getContentId(), viewModel.getChapterId(), iCon.getContentId(), viewModel.getTopicId(), bundle, false))
                overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay)
            }
        }
    }

    private fun registerReceivers() {
        logoutReceiver = LogoutReceiver()
        logoutReceiver?.let {
            // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
            ContextCompat.registerReceiver(this, it, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        wifiReceiver = WifiStateReceiver()
        wifiReceiver?.let {
            registerReceiver(it, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
        }
        appStateReceiver = AppStateReceiver()
        appStateReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(it, IntentFilter("com.mobile.simplilearn.APP_STATE"))
        }
    }

    private fun startTimer() {
        // The countdown lasts 10000 ms with 1000 ms ticks that do nothing. About ten seconds after
        // onPause it clears the flag and calls onBackgroundTimerFinished.
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                isTimerRunning = false
                viewModel.onBackgroundTimerFinished()
            }
        }.apply {
            isTimerRunning = true
            start()
        }
    }

    /**
     * Each receiver is unregistered from the same place it was registered and then set to null, so
     * calling this again does nothing.
     */
    private fun unregisterReceivers() {
        logoutReceiver?.run {
            unregisterReceiver(this)
            logoutReceiver = null
        }

        appStateReceiver?.run {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(this)
            appStateReceiver = null
        }

        wifiReceiver?.run {
            unregisterReceiver(this)
            wifiReceiver = null
        }

    }

    companion object {
        /**
         * The bundle is copied into the intent's extras; readExtras expects TOPIC_ID,
         * E_LEARNING_ID, IS_FROM_LMS_PAGE, EXTRA_COHORT_ID and, optionally, COURSE_MODEL.
         */
        fun createIntent(context: Context, bundle: Bundle) = Intent(context, ContentPlayerActivity::class.java).apply {
            putExtras(bundle)
        }
    }
}
