/*
 * Runs a course's detail screen: a video or HTML content area sits above a non-swipeable pager of
 * tabs, and a bottom navigation bar switches the tabs; content plays locally or on a cast device.
 * On start, initialize registers receivers and reads the course from saved state or intent extras.
 * It then either builds the views at once or waits for the view model to report a loaded course
 * through its view state. Most behaviour is driven by the view model: the activity observes its
 * LiveData and Rx streams and turns each signal into tab switches, fragment swaps, cast control or
 * menu updates. It also sends playback commands back through the view model's subjects. Tab
 * indices are computed from the course type and features, so the menu built in updateCastState,
 * the adapter's fragments and the index functions must agree.
 */
package com.mobile.newArch.module.course_details.activity

import android.animation.LayoutTransition
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mobile.customwidgets.NonSwipeableVideoPager
import com.microsoft.clarity.loader.ProgressLoader
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.activity.adapter.CourseDetailsPagerAdapter
import com.mobile.newArch.module.course_details.fragments.html.HtmlFragment
import com.mobile.newArch.module.course_details.fragments.jwplayer.CustomJWPlayerFragment
import com.mobile.newArch.module.course_details.fragments.jwplayer.model.CountdownState
import com.mobile.newArch.module.course_details.fragments.jwplayer.model.PlaybackCommand
import com.mobile.newArch.module.course_details.fragments.syllabus.model.ControlsEvent
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.pricing_tier.PricingTierActivity
import com.mobile.newArch.utils.ObservableUtils.applySchedulers
import com.mobile.newArch.utils.enums.CertificateType
import com.mobile.simplilearn.R
import com.mobile.customwidgets.LoadingDialog
import com.mobile.simplilearn.components.tracking.ICourseDetailsEventTracker
import com.mobile.simplilearn.databinding.ActivityCourseDetailsBinding
import com.mobile.simplilearn.utils.ServiceTaskHelper
import app.data.model.login.LoginParams
import core.data.api.model.response.content.InteractiveContent
import com.jwplayer.pub.api.PlayerState
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The type Course Details activity.
 */
class CourseDetailsActivity : BaseActivity(), KoinComponent {

    /**
     * Created lazily by Koin on first access, with the application context and this activity
     * passed as parameters. The first access happens in onBeforeSetContentView, when the tracker
     * is attached.
     */
    internal val viewModel: CourseDetailsViewModel by viewModel {
        parametersOf(applicationContext, this)
    }

    /**
     * Resolved from Koin as soon as the activity is constructed, then attached to the view model
     * before the content view is set.
     */
    private val eventTracker: ICourseDetailsEventTracker = get()

    override fun getLayoutResId() = R.layout.activity_course_details
    override fun getTitleText() = ""
    /**
     * The lateinit binding must already be assigned, which initialize does, or this access throws;
     * the layout can then refer to both the activity and the view model.
     */
    override fun bindViews() {
        binding.activity = this
        binding.viewModel = viewModel
    }

    /**
     * The theme is set before inflation because a theme only affects views inflated after it. The
     * screen starts with keep-screen-on, which the getKeepScreenOn observer later switches per
     * content type.
     */
    override fun onBeforeSetContentView() {
        super.onBeforeSetContentView()
        setTheme(R.style.OverlayAppTheme)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        eventTracker.attach(viewModel)
    }

    /**
     * The bottom menu item.
     */
    private var selectedMenuItem: MenuItem? = null

    /**
     * The Cast menu item.
     */
    private var castMenuItem: MenuItem? = null
    /**
     * The cast introductory overlay currently shown, if any; its dismiss listener sets this back
     * to null.
     */
    private var introOverlay: IntroductoryOverlay? = null
    /**
     * Set when the view state asks to show sharing; it decides whether the share action appears in
     * onCreateOptionsMenu.
     */
    private var shareVisible = false
    /**
     * Set when certificate sharing is enabled; clearShareFlag resets it on each switch to the
     * syllabus, resources, assessments, live class or upgrade tab.
     */
    private var shareEnabled = false

    /**
     * Built only during the initial load by showLoadingDialog and set back to null in onStop.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Wall-clock millis of the last resume, used by onPause to measure how long the screen was
     * used while offline.
     */
    private var lastResumeTime = 0L

    /**
     * Read from saved state or intent extras; it stands in as the tab title reported by
     * certificate tracking the first time the certificate tab is opened from an intent.
     */
    private var previousScreen: String? = null
    /**
     * Deep link string from the intent's branch extra, possibly null or blank. Its query supplies
     * topic and lesson ids, and its path segments choose a tab.
     */
    private var branchUri: String? = ""
    /**
     * A flag for select upgrade tab.
     */
    private var selectUpgradeTab = false
    /**
     * Kept so onSaveInstanceState can store it and a recreated activity can fetch the course again
     * by this id.
     */
    private var elearningId: Int? = null

    /**
     * A flag for menu selected.
     */
    private var menuSelected = false

    /**
     * Read from the OPEN_CERT_TAB extra and consumed by the first showCertificateTab call, which
     * then clears it.
     */
    private var openCertTabPending = false


    /**
     * Created in setupViewPager; any use before the course views are built throws because it is
     * lateinit.
     */
    private lateinit var adapter: CourseDetailsPagerAdapter
    /**
     * Used as the pager's offscreen page limit. It starts at 2 and updateCastState adds one per
     * optional tab present; for example, live classes and a certificate without assessments gives
     * 4.
     */
    private var tabCount = 2
    /**
     * Request code for the pricing tier screen, matched again in onActivityResult to detect a
     * payment result.
     */
    private val paymentRequestCode = 100
    /**
     * Registered in initialize for the logout action and unregistered in onDestroy.
     */
    private var finishReceiver: FinishReceiver? = null

    private lateinit var binding: ActivityCourseDetailsBinding

    /**
     * The order matters: the receivers must exist before registerReceivers runs, and binding must
     * be assigned before readIntentExtras, which may call initCourseViews and touch the views.
     */
    override fun initialize() {
        finishReceiver = FinishReceiver()
        wifiReceiver = WifiStateReceiver()
        // Listens for the in-process app state broadcast; a missing extra counts as not paused.
        // When a cast session exists and its remote client reports it is not buffering, the
        // progress indicator is hidden; with no remote client the comparison is false and progress
        // is left as it is.
        appStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val appPausedState = intent.getBooleanExtra(APP_STATE_EXTRA, false)
                viewModel.setAppPaused(appPausedState)
                val session = viewModel.getCastSession()
                session?.let {
                    if (it.remoteMediaClient?.isBuffering == false) {
                        viewModel.getShowProgress().postValue(false)
                    }
                }
            }
        }
        // registering the LOGOUT FINISH BROADCAST
        ContextCompat.registerReceiver(this, finishReceiver, IntentFilter(LOGOUT_FINISH_SCREEN_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Clears the playback position and content state held by the view model before any course
        // is loaded.
        resetPlayerState()
        // The progress loader shown over the root container whenever the loader state reports
        // loading.
        customDialog = ProgressLoader(this)

        // The base class inflates the layout; the result is cast to this screen's generated
        // binding type.
        binding = this.getViewDataBinding() as ActivityCourseDetailsBinding

        // Either starts a fetch by id or builds the views straight away if the course JSON is
        // already available.
        readIntentExtras()
        // Asks the view model to load course details; the observer reacts to the resulting
        // course-loaded state.
        loadCourseDetails()
        registerReceivers()
        // The same milestone check also runs in onDestroy and when a course notification intent
        // arrives.
        viewModel.checkMilestones()
    }

    /**
     * The progress loader shown over the root container.
     */
    private var customDialog: ProgressLoader? = null

    /**
     * Sets up the ViewPager with the course details pager adapter and adds listeners.
     */
    private fun setupViewPager() {
        // updateCastState rebuilds the bottom menu and raises tabCount, so it must run before
        // tabCount is used as the offscreen limit. checkCertificateIcon looks up the certificate
        // item in that menu, so it must come after.
        updateCastState()
        checkCertificateIcon()
        adapter = this.createAdapter()
        binding.viewPager.offscreenPageLimit = tabCount
        binding.viewPager.adapter = this.adapter
        adapter.notifyDataSetChanged()
        // With paging off, tabs change only when code sets currentItem, which happens through the
        // bottom navigation, the view state or deep links.
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Menu item index and page position are treated as the same number, so the menu order
            // must match the adapter's fragment order. On the first selection no item is
            // remembered yet, so item 0 is unchecked instead.
            override fun onPageSelected(position: Int) {
                if (selectedMenuItem != null) {
                    selectedMenuItem?.isChecked = false
                } else {
                    binding.bnvwCd.menu.getItem(0).isChecked = false
                }
                binding.bnvwCd.menu.getItem(position).isChecked = true
                selectedMenuItem = binding.bnvwCd.menu.getItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The title resource id of the selected tab.
     */
    private var titleResId = 0

    /**
     * The inactivity countdown timer.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * True while the inactivity countdown is running.
     */
    private var countdownRunning = false

    /**
     * A flag set once the activity is finishing on back press.
     */
    private var finishing = false

    private var appStateReceiver: BroadcastReceiver? = null
    private var wifiReceiver: WifiStateReceiver? = null

    /**
     * The locked tab position, -1 when no locked tab is selected
     */
    private var lockedTab = -1

    /**
     * The cohort id to launch external apps with
     */
    private var cohortId: String = ""

    /**
     * Starts a fragment head (html|mp4) with the given content
     * @param hasToBeReplacedFragment the fragment to switch to
     */
    private fun replaceFragmentInContainer(hasToBeReplacedFragment: Fragment) {
        // A player fragment goes into the player container under the MP4 tag, and an HTML fragment
        // into the HTML container under the HTML tag. Any other fragment type leaves the tag empty
        // and nothing is committed. The tag is what findFragmentByTag uses later. The commit is
        // queued rather than run at once.
        var containerRef: Int = R.id.fl_cd_jw_player_container
        var tag = ""
        if (hasToBeReplacedFragment is CustomJWPlayerFragment) {
            tag = FRAGMENT_TAG_MP4
        } else if (hasToBeReplacedFragment is HtmlFragment) {
            containerRef = R.id.fl_cd_video_html_container
            tag = FRAGMENT_TAG_HTML
        }
        if (tag != "") {
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.replace(containerRef, hasToBeReplacedFragment, tag)
            ft.commit()
        }
    }

    /**
     * Resets the local playing variables
     */
    private fun resetPlayerState() {
        // Both resets live in the view model; this only groups them so they happen together.
        viewModel.resetPlaybackPosition()
        viewModel.resetContentState()
    }

    /**
     * Sets up the bottom navigation bar
     */
    private fun setupBottomNavigation() {
        // Clearing the tint list lets icons keep their own drawable colours, such as the unlocked
        // certificate selector set by setCertificateIcon. The listener returns true so the tapped
        // item is shown as selected.
        binding.bnvwCd.itemIconTintList = null
        binding.bnvwCd.setOnNavigationItemSelectedListener { item ->
            handleMenuItem(item)
            true
        }
    }

    /**
     * setValue shows progress synchronously on the main thread, unlike the postValue calls used
     * elsewhere. The elevation of 20 and bringToFront keep the video container drawn above the
     * pager, and the screen is locked to portrait.
     */
    private fun showVideoPlayer() {
        viewModel.getShowProgress().setValue(true)
        viewModel.getCastControlsVisible().postValue(false)
        viewModel.initPlayer()
        val llCdMainVideoViewContainer = findViewById<LinearLayout>(R.id.ll_cd_main_video_view_container)
        setElevation(20, llCdMainVideoViewContainer!!)
        updateVideoSize()
        binding.llCdMainVideoViewContainer.bringToFront()
        setPortraitOrientation()
    }

    /**
     * Switches the view to the fallback fragment
     */
    private fun showFallbackFragment() {
        // Both content fragments are removed synchronously before the HTML fragment is added, so
        // only one content fragment is ever attached. When casting, the fallback view is hidden
        // and the stopped flag is cleared.
        viewModel.getShowProgress().postValue(true)
        viewModel.getCastControlsVisible().postValue(false)
        removeHtmlFragment()
        removeMp4Fragment()
        viewModel.setVideoMode(false)
        replaceFragmentInContainer(HtmlFragment.newInstance())
        if (viewModel.isCastConnected()) {
            viewModel.setFallbackVisibility(View.GONE)
            viewModel.setCastStopped(false)
        }
    }

    /**
     * The existing player fragment is reused only after the initial load, during local playback
     * and without a cast connection. In that case it receives play and show-controls commands, and
     * any cast position is saved for the item. In every other case a fresh player fragment
     * replaces the old one.
     */
    private fun handleVideoItem(contentItem: InteractiveContent) {
        viewModel.trackVideoOpened()
        removeHtmlFragment()
        if (!viewModel.isInitialLoad() && viewModel.isLocalPlayback() && !viewModel.isCastConnected()) {
            val existingMp4Fragment = findFragmentByTag(FRAGMENT_TAG_MP4)
            if (existingMp4Fragment != null && existingMp4Fragment is CustomJWPlayerFragment) {
                viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(playVideo = true))//play video
                viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(showControlls = true))
                val casttime = viewModel.getCastPosition()
                if (casttime != null) {
                    ServiceTaskHelper.saveCastProgress(this, contentItem.getId(), casttime.toInt())
                }
            }
        } else {
            removeMp4Fragment()
            replaceFragmentInContainer(CustomJWPlayerFragment.newInstance())
        }
        viewModel.setVideoMode(true)
        viewModel.setCastStopped(false)
        viewModel.getCastControlsVisible().postValue(false)

    }

    /**
     * Shows the Certificate tab on the ViewPager.
     */
    private fun showCertificateTab() {
        // The tracked title is taken before titleResId is overwritten. It is the previous screen
        // on the first open from an intent, otherwise the tab being left, or syllabus when no tab
        // has been chosen yet. Tracking happens only for freemium courses.
        viewModel.setPlayerVisibility(View.GONE)
        viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        val tabTitle =
                if (openCertTabPending) {
                    openCertTabPending = false
                    previousScreen
                } else {
                    if (titleResId != 0) {
                        resources.getString(titleResId)
                    } else {
                        resources.getString(R.string.syllabus)
                    }
                }
        viewModel.getCourseModel()?.let {
            if (it.getCourseType().equals("freemium", ignoreCase = true)) {
                viewModel.trackCertificateTab(tabTitle)
            }
        }
        titleResId = R.string.certificate
        binding.viewPager.currentItem = this.getCertificateTabIndex()
        setPortraitOrientation()
    }

    /**
     * Calculates the index of the Certificate tab.
     * @return the index for the Certificate tab
     */
    private fun getCertificateTabIndex(): Int {
        // The index equals the number of tabs before the certificate tab. Freemium courses give 2.
        // Other courses count syllabus, then live classes and assessments when present, then
        // resources: with both it is 4, with one it is 3, with neither it is 2. Without a course
        // model the result is 4.
        return viewModel.getCourseModel()?.let {
            if (it.getCourseType().equals("freemium", ignoreCase = true)) {
                2
            } else {
                if (it.hasLiveClasses()) {
                    if (it.hasAssessments()) {
                        4
                    } else {
                        3
                    }
                } else {
                    if (it.hasAssessments()) {
                        3
                    } else {
                        2
                    }
                }
            }
        } ?: 4

    }

    /**
     * Shows the Resource tab on the ViewPager.
     */
    private fun showResourcesTab() {
        // Leaving the syllabus tab hides and pauses the player and locks portrait, like the other
        // non-syllabus tabs.
        viewModel.setPlayerVisibility(View.GONE)
        viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        titleResId = R.string.resources
        binding.viewPager.currentItem = this.getResourcesTabIndex()
        setPortraitOrientation()
        viewModel.trackResourcesTab()
        clearShareFlag()
    }

    /**
     * Disables the certificate share flag
     */
    private fun clearShareFlag() {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the share item is
        // recomputed with sharing now disabled.
        shareEnabled = false
        invalidateOptionsMenu()
    }

    /**
     * Calculates the index of the Resource tab.
     * @return the index for Resource tab
     */
    private fun getResourcesTabIndex(): Int {
        // Resources sits just before the certificate, so each case is one less than in
        // getCertificateTabIndex. A freemium course gives 1, and a course with live classes and
        // assessments gives 3. Without a course model the result is 3.
        return viewModel.getCourseModel()?.let {
            if (it.getCourseType().equals("freemium", ignoreCase = true)) {
                1
            } else {
                if (it.hasLiveClasses()) {
                    if (it.hasAssessments()) {
                        3
                    } else {
                        2
                    }
                } else {
                    if (it.hasAssessments()) {
                        2
                    } else {
                        1
                    }
                }
            }
        } ?: 3

    }

    /**
     * Shows the Syllabus tab on the ViewPager.
     */
    private fun showSyllabusTab() {
        // Syllabus is the only tab that shows the player and leaves the orientation unlocked, so
        // rotation can drive fullscreen through onConfigurationChanged. The player is not paused
        // here. If it is active, the expanded player layout is applied again.
        viewModel.setPlayerVisibility(View.VISIBLE)
        titleResId = R.string.syllabus
        binding.viewPager.currentItem = 0
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        if (viewModel.isPlayerActive()) {
            enterFullscreenLayout()
        }
        viewModel.trackSyllabusTab()
        clearShareFlag()
    }

    /**
     * Shows the Assessments tab on the ViewPager.
     */
    private fun showAssessmentsTab() {
        // Uses page 2 when live classes come first and page 1 otherwise. Without a course model
        // the page is 2.
        viewModel.setPlayerVisibility(View.GONE)
        viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        titleResId = R.string.assessments
        binding.viewPager.currentItem = this.getAssessmentsTabIndex()
        setPortraitOrientation()
        clearShareFlag()

    }

    /**
     * Calculates the index of the Assessments tab.
     * @return the index for Assessments tab
     */
    private fun getAssessmentsTabIndex(): Int {
        // Live classes occupy page 1 when present, which moves assessments to page 2.
        return viewModel.getCourseModel()?.let {
            if (it.hasLiveClasses()) {
                2
            } else {
                1
            }
        } ?: 2
    }

    /**
     * Shows the Live Class tab on the ViewPager.
     */
    private fun showLiveClassTab() {
        // Page 1 is correct only when the live classes item is in the menu; the view state
        // observer checks hasLiveClasses before calling this.
        viewModel.setPlayerVisibility(View.GONE)
        viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        titleResId = R.string.live_class
        binding.viewPager.currentItem = 1
        setPortraitOrientation()
        // Tells the live class page it has been opened, through the view model.
        viewModel.getLiveClassSelected().postValue(true)
        viewModel.trackLiveClassTab()
        clearShareFlag()

    }

    /**
     * Shows the Upgrade tab on the ViewPager.
     */
    private fun showUpgradeTab() {
        // Page 3 matches the freemium order, where upgrade follows the certificate at page 2.
        viewModel.setPlayerVisibility(View.GONE)
        viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        viewModel.trackUpgradeTab()
        binding.viewPager.currentItem = 3
        titleResId = R.string.upgrade
        setPortraitOrientation()
        clearShareFlag()

    }

    /**
     * Opens the selected content item and keeps the screen on only for videos.
     */
    private fun handleContentItem(contentItem: InteractiveContent) {
        // Webcontent, quiz and video items are opened, compared without regard to case. Only video
        // keeps the screen on. Any other type opens nothing but still clears keep-screen-on.
        viewModel.onContentSelected()
        var enabled = false
        if (contentItem.getType().equals("webcontent", ignoreCase = true)) {
            openContentItem(contentItem)
        } else if (contentItem.getType().equals("quiz", ignoreCase = true)) {
            openContentItem(contentItem)
        } else if (contentItem.getType().equals("video", ignoreCase = true)) {
            openContentItem(contentItem)
            enabled = true
        }
        viewModel.getKeepScreenOn().postValue(enabled)
    }

    /**
     * Shows the content item in the html container or the video player.
     */
    private fun openContentItem(contentItem: InteractiveContent) {
        // The fallback view is shown only while casting, and progress only during the initial
        // load. Media info is recorded first so the view model knows the current item before
        // either branch runs.
        viewModel.setFallbackVisibility(if (!viewModel.isCastConnected()) View.GONE else View.VISIBLE)
        viewModel.getShowProgress().postValue(viewModel.isInitialLoad())
        updateMediaInfo(contentItem)
        val itemType = contentItem.getType()
        if (itemType.equals("webcontent", ignoreCase = true)
                || itemType.equals("quiz", ignoreCase = true)) {

            // Opening web or quiz content while casting stops the remote media and marks the cast
            // as interrupted. Only during the initial load does the screen also switch to the HTML
            // fallback.
            if (viewModel.isCastConnected()) {
                viewModel.getCastSession()?.let {
                    if (it.isConnected) {
                        viewModel.setCastInterrupted(true)
                        val remoteMediaClient = it.remoteMediaClient
                        remoteMediaClient?.stop()
                        if (viewModel.isInitialLoad()) {
                            viewModel.setCastStopped(false)
                            viewModel.getCastControlsVisible().postValue(false)
                            showFallbackFragment()
                        }
                    }
                }
            } else {
                // Without casting, the HTML fragment is used on the initial load or when playback
                // is not local. Otherwise the content is loaded into the existing player.
                if (viewModel.isInitialLoad() || !viewModel.isLocalPlayback() || viewModel.isCastConnected()) {
                    showFallbackFragment()
                } else {
                    viewModel.loadContentInPlayer()
                }
            }
        } else if (itemType.equals("video", ignoreCase = true)) {
            handleVideoItem(contentItem)
        }
    }

    /**
     * Marks the content of the selected resources or certificates tab as updated
     */
    private fun updateTabBadge() {
        // Runs after storage permission is granted. It marks the content of the current tab as
        // updated, matching by title text. On the certificate tab the certificate type ordinal
        // picks course or extra certificates; any other type does nothing.
        if (titleResId != 0) {
            val tabTitle: String = resources.getString(titleResId)
            if (tabTitle == resources.getString(R.string.resources)) {
                viewModel.getResourcesUpdated().postValue(true)
            } else if (tabTitle == resources.getString(R.string.certificate)) {
                val certificateType = viewModel.getCertificateType()
                if (certificateType == CertificateType.COURSE_CERTIFICATE.ordinal) {
                    viewModel.getCourseCertificateUpdated().postValue(true)
                } else if (certificateType == CertificateType.EXTRA_CERTIFICATE.ordinal) {
                    viewModel.getExtraCertificateUpdated().postValue(true)
                }
            }
        }
    }

    /**
     * View elevation exists from API 21; on older versions the call does nothing.
     */
    private fun setElevation(elev: Int, view: View) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.elevation = elev.toFloat()
        }
    }

    /**
     * Sizes the video containers to the screen width, using a 16:9 height
     * unless the player is in fullscreen.
     */
    private fun updateVideoSize() {
        // Outside fullscreen the height is width × 9 / 16 in integer arithmetic; for example, a
        // width of 1080 gives 9720 / 16 = 607. In fullscreen the full display height is used. Both
        // containers get the same size, but the player container's params are assigned back only
        // when a player fragment exists.
        val displaymetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = displaymetrics.widthPixels
        var height = displaymetrics.heightPixels
        val ratioWidth = 9
        val ratioHeight = 16
        if (!viewModel.isFullscreen()) {
            height = width * ratioWidth / ratioHeight
        }
        val videoLayoutParams = binding.flCdVideoHtmlContainer.layoutParams
        videoLayoutParams.width = width
        videoLayoutParams.height = height
        binding.flCdVideoHtmlContainer.layoutParams = videoLayoutParams
        val jwPlayerLayoutParams = binding.flCdJwPlayerContainer.layoutParams
        jwPlayerLayoutParams.width = width
        jwPlayerLayoutParams.height = height
        if (findFragmentByTag(FRAGMENT_TAG_MP4) != null) {
            binding.flCdJwPlayerContainer.layoutParams = jwPlayerLayoutParams
        }
    }

    /**
     * Checks if certificate icon should be set for certificate tab.
     */
    private fun checkCertificateIcon() {
        // && binds tighter than ||, so the unlocked icon is set when a freemium course is
        // completed, or whenever the certificate is unlocked regardless of course type.
        viewModel.getCourseModel()?.let {
            if (it.isCompleted()
                    && it.getCourseType().equals("freemium", ignoreCase = true)
                    || it.isCertificateUnlocked()) {
                setCertificateIcon()
            }
        }

    }


    /**
     * While casting, the remote media is paused or resumed and the icon swapped to match; a client
     * that is neither playing nor paused is left alone. Locally, a paused player leads to the
     * syllabus tab instead of a play command, and any other state pauses the player. Tracking
     * happens only once a tab has been chosen.
     */
    private fun togglePlayback() {
        if (viewModel.isCastConnected()) {
            viewModel.getCastSession()?.let {
                if (it.isConnected) {
                    val remoteMediaClient = it.remoteMediaClient
                    if (remoteMediaClient?.isPlaying == true) {
                        it.remoteMediaClient?.pause()
                        viewModel.setPlayPauseIcon(R.drawable.ic_play)

                    } else if (it.remoteMediaClient?.isPaused == true) {
                        it.remoteMediaClient?.play()
                        viewModel.setPlayPauseIcon(R.drawable.ic_pause)
                    }
                }
            }
        } else {
            val fragment = findFragmentByTag(FRAGMENT_TAG_MP4)
            if (fragment != null) {
                // The MP4 tag is only given to CustomJWPlayerFragment instances in
                // replaceFragmentInContainer, which is why this cast holds.
                val player = (fragment as CustomJWPlayerFragment).getPlayer()
                if (player != null) {
                    if (player.state == PlayerState.PAUSED) {
                        if (titleResId != 0) {
                            viewModel.trackPlay(titleResId)
                        }
                        showSyllabusTab()
                    } else {
                        if (titleResId != 0) {
                            viewModel.trackPause(titleResId)
                        }
                        viewModel.setPlayPauseIcon(R.drawable.ic_play)
                        pausePlayer()
                    }
                }
            }
        }
    }

    /**
     * The app state receiver uses LocalBroadcastManager, so only broadcasts sent inside this
     * process reach it. The wifi receiver is registered with the system. unregisterReceivers
     * reverses both in onDestroy.
     */
    private fun registerReceivers() {
        appStateReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext)
                    .registerReceiver(it, IntentFilter(APP_STATE_ACTION))
        }
        wifiReceiver?.let {
            registerReceiver(it, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
        }
    }

    /**
     * executePendingTransactions applies the removal at once, so a findFragmentByTag right after
     * returns null and a following replace starts from an empty container.
     */
    private fun removeFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        fragmentManager.executePendingTransactions()
    }

    private fun removeMp4Fragment() {
        findFragmentByTag(FRAGMENT_TAG_MP4)?.let {
            removeFragment(it)
        }
    }

    private fun removeHtmlFragment() {
        findFragmentByTag(FRAGMENT_TAG_HTML)?.let {
            removeFragment(it)
        }
    }


    /**
     * Set ups The toolbar.
     */
    private fun setupActionBar() {
        // Gives the toolbar its gradient background and the up arrow that onOptionsItemSelected
        // treats as back.
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.action_bar_gradient))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    private fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }


    /**
     * Used by every non-syllabus tab and by back from fullscreen, which ends landscape playback.
     */
    private fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * The cohort id comes from the course model, not from the cohortId field, and is empty when no
     * model is loaded.
     */
    private fun updateMediaInfo(contentItem: InteractiveContent) {
        val currentContentId = contentItem.getId()
        val cohortId = viewModel.getCourseModel()?.getCohortId() ?: ""
        viewModel.setCurrentContent(currentContentId, cohortId)
    }

    /**
     * Rebuilds the bottom menu from scratch; clearing first keeps repeated calls from stacking
     * items. Freemium courses keep their menu as inflated. Other courses drop each missing
     * optional tab and count each present one in tabCount. Without a course model the menu stays
     * empty.
     */
    private fun updateCastState() {
        binding.bnvwCd.menu.clear()
        viewModel.getCourseModel()?.let {
            if (it.getCourseType().equals("freemium", ignoreCase = true)) {
                binding.bnvwCd.inflateMenu(R.menu.course_details_bottom_menu_freemium)
            } else {
                binding.bnvwCd.inflateMenu(R.menu.course_details_bottom_menu)
            }
        }

        viewModel.getCourseModel()?.let {
            if (!it.getCourseType().equals("freemium", ignoreCase = true)) {
                if (!it.hasLiveClasses()) {
                    binding.bnvwCd.menu.removeItem(R.id.live_classes)
                } else {
                    tabCount++
                }
                if (!it.hasAssessments()) {
                    binding.bnvwCd.menu.removeItem(R.id.test)
                } else {
                    tabCount++
                }
                if (!it.hasCertificate()) {
                    binding.bnvwCd.menu.removeItem(R.id.certificate)
                } else {
                    tabCount++
                }
            }

        }
    }


    /**
     * The certificate item must exist in the inflated menu; this swaps in the unlocked selector
     * drawable.
     */
    private fun setCertificateIcon() {
        val bnvw = findViewById<BottomNavigationView>(R.id.bnvw_cd)
        val item = bnvw!!.menu.findItem(R.id.certificate)
        item.setIcon(R.drawable.navigation_certificate_unlocked_selector)
    }

    /**
     * Any previous overlay is removed first. A new one is built only when the cast item is visible
     * and its action view has been laid out with a nonzero size, because the overlay is anchored
     * to that view. setSingleTime lets the cast library show it only once.
     */
    private fun showCastIntroOverlay() {
        introOverlay?.remove()
        castMenuItem?.let {
            if (it.isVisible) {
                if ((it.actionView?.width ?: 0) > 0
                        && (it.actionView?.height ?: 0) > 0) {
                    val overlayBuilder = IntroductoryOverlay.Builder(this, it)
                            .setTitleText(resources.getString(R.string.cast_title))
                            .setSingleTime()
                            .setOnOverlayDismissedListener {
                                introOverlay = null
                            }
                    introOverlay = overlayBuilder.build()
                    introOverlay?.show()
                }
            }
        }

    }

    /**
     * Updates the cast controls' play icon, whereas refreshCastPauseIcon updates the player's
     * play/pause icon. Both show the action bar and leave the icon unchanged when the client is
     * neither playing nor paused.
     */
    private fun refreshCastPlayIcon() {
        supportActionBar?.show()
        viewModel.getCastSession()?.let {
            if (it.isConnected) {
                if (it.remoteMediaClient?.isPlaying == true) {
                    viewModel.setCastPlayIcon(R.drawable.ic_pause)
                } else if (it.remoteMediaClient?.isPaused == true) {
                    viewModel.setCastPlayIcon(R.drawable.ic_play)
                }
            }
        }
    }

    /**
     * Stops the remote media, sets the play icon, marks casting as stopped and shows the cast
     * controls so playback can be started again.
     */
    private fun stopCastSession() {
        viewModel.getCastSession()?.let {
            if (it.isConnected) {
                it.remoteMediaClient?.stop()
                viewModel.setCastPlayIcon(R.drawable.ic_play)
                viewModel.setCastStopped(true)
                viewModel.getCastControlsVisible().postValue(true)
            }
        }
    }

    private fun refreshCastPauseIcon() {
        supportActionBar?.show()
        viewModel.getCastSession()?.let {
            if (it.isConnected) {
                if (it.remoteMediaClient?.isPlaying == true) {
                    viewModel.setPlayPauseIcon(R.drawable.ic_pause)
                } else if (it.remoteMediaClient?.isPaused == true) {
                    viewModel.setPlayPauseIcon(R.drawable.ic_play)
                }
            }
        }
    }


    /**
     * Same pause or play switch as the cast branch of togglePlayback, but it updates the cast
     * control icon instead of the player icon.
     */
    private fun toggleCastPlayback() {
        supportActionBar?.show()
        viewModel.getCastSession()?.let {
            if (it.isConnected) {
                if (it.remoteMediaClient?.isPlaying == true) {
                    it.remoteMediaClient?.pause()
                    viewModel.setCastPlayIcon(R.drawable.ic_play)

                } else if (it.remoteMediaClient?.isPaused == true) {
                    it.remoteMediaClient?.play()
                    viewModel.setCastPlayIcon(R.drawable.ic_pause)
                }
            }
        }
    }

    /**
     * Returns to the syllabus page, marks the view model as not fullscreen and pins the video
     * container to the top, with the pager between it and the bottom navigation. While casting it
     * refreshes the cast state and shows the cast controls after 500 ms. Locally, with a player
     * fragment, it expands the player, shows its controls after 500 ms and resizes the video.
     */
    private fun enterFullscreenLayout() {
        setupActionBar()
        binding.viewPager.currentItem = 0
        viewModel.setFullscreen(false)
        viewModel.getCastControlsVisible().postValue(false)
        setupLayoutTransition()

        val rlParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // Passing 0 as the anchor turns the ALIGN_PARENT_BOTTOM rule off, leaving the container
        // aligned only to the top.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        binding.llCdMainVideoViewContainer.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.primary_font))
        binding.llCdMainVideoViewContainer.layoutParams = rlParams
        val llParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.rlCdVideoContainer.layoutParams = llParams
        binding.rlCdVideoContainer.requestLayout()
        val lParameters = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lParameters.addRule(RelativeLayout.BELOW, R.id.ll_cd_main_video_view_container)
        lParameters.addRule(RelativeLayout.ABOVE, R.id.bnvw_cd)
        binding.viewPager.layoutParams = lParameters
        if (viewModel.isCastConnected()) {
            viewModel.getCastSession()?.let {
                if (it.isConnected) {
                    refreshCastPlayIcon()
                    viewModel.refreshCastMedia()
                    // The runnable is posted on the main looper and holds only the view model, not
                    // the activity.
                    Handler(Looper.getMainLooper()).postDelayed(ContentCheckTask(viewModel), 500)
                }
            }
        } else {

            val fragment = findFragmentByTag(FRAGMENT_TAG_MP4)
            if (fragment != null) {
                updateActionBarVisibility()
                viewModel.getPlayerExpanded().postValue(true)
                Handler(Looper.getMainLooper()).postDelayed(ShowControlsTask(viewModel),
                        500)
                updateVideoSize()
            }

        }
        applyPendingVisibility()
    }

    /**
     * Replaces the transition type for the surface layout
     */
    private fun setupLayoutTransition() {
        // A new LayoutTransition with CHANGING enabled animates the container's size change. Its
        // end listener removes the transition again, so later layout changes are not animated.
        binding.llCdMainVideoViewContainer.layoutTransition = null
        binding.llCdMainVideoViewContainer.layoutTransition = LayoutTransition()
        val transition: LayoutTransition = binding.llCdMainVideoViewContainer.layoutTransition
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.addTransitionListener(object : LayoutTransition.TransitionListener {

            override fun startTransition(layoutTransition: LayoutTransition, viewGroup: ViewGroup, view: View, transitionType: Int) {

            }

            override fun endTransition(layoutTransition: LayoutTransition, viewGroup: ViewGroup, view: View, transitionType: Int) {
                transition.disableTransitionType(LayoutTransition.CHANGING)
                binding.llCdMainVideoViewContainer.layoutTransition = null
            }
        })
    }


    /**
     * During local playback the player is told to show its controls; for any other source the
     * action bar is shown instead.
     */
    private fun updateActionBarVisibility() {
        if (viewModel.getPlaybackSource() == PlaybackSource.LOCAL) {
            viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(showControlls = true))
        } else {
            supportActionBar?.show()
        }
    }

    /**
     * Finishing and then restarting with the same intent recreates the screen from its original
     * extras, not from saved instance state.
     */
    private fun restartIfNeeded() {
        if (viewModel.shouldRestart()) {
            viewModel.setShouldRestart(false)
            finish()
            startActivity(intent)
        }
    }

    /**
     * Starts the inactivity countdown timer.
     */
    private fun startCountdown() {

        // A 10-second timer with 1-second ticks; the ticks are ignored. It is started from onPause
        // while local playback is running and cancelled by onResume or by a cancel event from the
        // view model; only onFinish reports the timeout.
        countdownTimer = object : CountDownTimer(10000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            /**
             * Finished countdown.
             */
            override fun onFinish() {
                countdownRunning = false
                viewModel.onInactivityTimeout()
            }
        }
        countdownRunning = true
        countdownTimer?.start()
    }

    /**
     * When the fallback visibility LiveData already holds VISIBLE, the value is applied again
     * through the view model's setter; any other value is left as it is.
     */
    private fun applyPendingVisibility() {
        val fallbackVisbility = viewModel.getFallbackVisibility().value
        if (fallbackVisbility == View.VISIBLE) {
            viewModel.setFallbackVisibility(View.VISIBLE)
        }
    }

    /**
     * Each view state is handled as one event. The first matching flag in this chain wins, so the
     * order sets priority: a state that reports both a playback failure and a message handles only
     * the failure.
     */
    override fun observeViewModel() {
        viewModel.getViewState().observe(this, Observer { courseDetailsState ->
            courseDetailsState?.let {
                if (it.isPlaybackFailed()) {
                    if (viewModel.isCastConnected()) {
                        stopCastSession()
                    } else {
                        // Local playback errors go to the syllabus page through its event subject
                        // rather than being shown here.
                        viewModel.getSyllabusEvents()?.onNext(ControlsEvent(isPlaybackError = true))
                    }
                } else if (it.isPlaybackCompleted()) {
                    if (viewModel.isCastConnected()) {
                        stopCastSession()
                    }
                    viewModel.getSyllabusEvents()?.onNext(ControlsEvent(syncLayout = true))
                } else if (it.shouldResizeVideo()) {
                    updateVideoSize()
                } else if (it.isShowMessage()) {
                    if (it.getMessageResId() != 0) {
                        showSnackbarResource(binding.rlCdRootContainer, it.getMessageResId())
                    }
                    if (it.getMessage().isNotEmpty()) {
                        showSnackbar(binding.rlCdRootContainer, it.getMessage())
                    }
                } else if (it.isShowSyllabus()) {
                    showSyllabusTab()
                } else if (it.isTogglePlayback()) {
                    togglePlayback()
                } else if (it.isContentChanged()) {
                    handleContentItem(viewModel.getCurrentContent())
                } else if (it.isToggleCastPlayback()) {
                    toggleCastPlayback()
                } else if (it.isShowCastOverlay()) {
                    showCastIntroOverlay()
                } else if (it.isRefreshMenu()) {
                    invalidateOptionsMenu()
                } else if (it.isCourseLoaded()) {
                    // The views are built before the deep link tab is applied, because the tab
                    // index functions need the course model and the rebuilt menu.
                    initCourseViews()
                    openDeepLinkTab()
                } else if (it.isNavigateBack()) {
                    onBackPressed()
                } else if (it.isOpenSyllabusTab()) {
                    showSyllabusTab()
                } else if (it.isOpenAssessmentsTab()) {
                    showAssessmentsTab()
                } else if (it.isOpenLiveClassTab()) {
                    // Live class requests open the tab only when the course still has live
                    // classes; otherwise a note is shown on the bottom bar.
                    if (viewModel.getCourseModel()?.hasLiveClasses() == true) {
                        showLiveClassTab()
                    } else {
                        showSnackbarResource(binding.bnvwCd, R.string.lvc_expired_note)
                    }
                } else if (it.isOpenPricing()) {
                    openPricingTier()
                } else if (it.isFinish()) {
                    finish()
                } else if (it.isShowShare()) {
                    shareVisible = true
                    invalidateOptionsMenu()
                } else if (it.isEnableCertificateShare()) {
                    shareEnabled = true
                    invalidateOptionsMenu()
                } else if (it.isShareText()) {
                    // Plain text share through the system chooser, with the text supplied by the
                    // view state.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = SHARE_TYPE
                        putExtra(Intent.EXTRA_TEXT, it.getShareText())
                    }
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)))
                }
            }
        })

        // The loader is hidden before being shown, so a second loading state does not stack it on
        // the root container twice.
        viewModel.getLoaderState().observe(this, Observer { t ->
            t?.let {
                if (it.isLoading()) {
                    if (customDialog != null) {
                        customDialog?.hide()
                        customDialog?.show(binding.rlCdRootContainer)
                    }
                } else {
                    if (customDialog != null) {
                        customDialog?.hide()

                    }
                }
            }
        })

        // applySchedulers sets the threading for the countdown stream. A cancel event stops the
        // timer only while it is running; errors and completion are ignored.
        applySchedulers(viewModel.getCountdownEvents()).subscribe(object : io.reactivex.Observer<CountdownState> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(countDownTimerState: CountdownState) {
                if (countDownTimerState.shouldCancel() && countdownRunning) {
                    cancelCountdown()
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })

        // A true value takes the same path as the view state's content-changed flag; false is
        // ignored.
        applySchedulers(viewModel.getContentChangeEvents()).subscribe(object : io.reactivex.Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Boolean) {
                if (t) {
                    handleContentItem(viewModel.getCurrentContent())
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {

            }
        })

        viewModel.getKeepScreenOn().observe(this, Observer<Boolean> {
            it?.let { status ->
                if (status) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        })

        viewModel.getCastControlsVisible().observe(this,
                VisibilityObserver(viewModel, this))

        viewModel.getActionBarVisible().observe(this, Observer<Boolean> { status ->
            status?.let {
                if (it) {
                    supportActionBar?.show()
                } else {
                    supportActionBar?.hide()
                }
            }
        })

        viewModel.getShowLoadingDialog().observe(this, Observer {
            it?.let {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        })

        // Translates the boolean progress flag into the VISIBLE or GONE value that the layout
        // binds to.
        viewModel.getShowProgress().observe(this, Observer { status ->
            status?.let {
                if (it) {
                    viewModel.getProgressVisibility().postValue(View.VISIBLE)
                } else {
                    viewModel.getProgressVisibility().postValue(View.GONE)
                }
            }

        })
    }

    /**
     * Cancels the inactivity countdown
     */
    private fun cancelCountdown() {
        // Clearing the flag first keeps onResume and the countdown observer from cancelling the
        // same timer again.
        countdownRunning = false
        countdownTimer?.cancel()
    }

    private fun loadCourseDetails() {
        viewModel.loadCourseDetails()
    }

    /**
     * Opens the tab named by the deep link path unless the user already picked a tab.
     */
    private fun openDeepLinkTab() {
        // Skipped when there is no link or the user has already tapped a bottom item. Whole path
        // segments are matched, and the first match wins. With no course model the type check
        // yields false, so the course counts as non-freemium. Any exception leaves the current tab
        // selected.
        try {
            if (!branchUri.isNullOrBlank() && !menuSelected) {
                val pathSegments = Uri.parse(branchUri).pathSegments
                val isFreemium = viewModel.getCourseModel()?.getCourseType().equals("freemium", ignoreCase = true)
                if (pathSegments.contains("T_POST_LC")) {
                    if (!isFreemium) {
                        showLiveClassTab()
                    }
                } else if (pathSegments.contains("T_POST_ST")) {
                    if (!isFreemium) {
                        showAssessmentsTab()
                    }
                } else if (pathSegments.contains("T_POST_MORE_CERTIFICATE")) {
                    showCertificateTab()
                } else if (pathSegments.contains("T_POST_MORE_UPGRADE")) {
                    if (isFreemium) {
                        showUpgradeTab()
                    }
                } else if (pathSegments.contains("T_POST_MORE_RESOURCES")) {
                    showResourcesTab()
                }
            }
        } catch (e: Exception) {
            // a malformed deep link leaves the current tab selected
        }
    }

    /**
     * Saved state takes priority over intent extras. With stored course JSON the views are built
     * at once; without it the course is fetched by id. After recreation, the locked tab saved by
     * onSaveInstanceState is reopened.
     */
    private fun readIntentExtras() {
        intent?.let {
            branchUri = it.getStringExtra(BRANCH_EXTRA)
        }
        val bundle = getSavedState()
        if (bundle != null) {
            val courseModelPayload = bundle.getString(COURSE_MODEL)
            cohortId = bundle.getString(COHORT_ID) ?: ""
            selectUpgradeTab = bundle.getBoolean(EXTRA_SELECT_UPGRADE_TAB, false)
            previousScreen = bundle.getString(PREVIOUS_SCREEN, null)

            if (courseModelPayload != null) {
                // Each call to parseTopicAndLesson parses the link again; both calls give the same
                // pair.
                viewModel.setDeepLinkTopic(parseTopicAndLesson().first, parseTopicAndLesson().second)
                viewModel.setCohortId(cohortId)
                viewModel.setCourseModelJson(courseModelPayload)


                loadCourseIdentifiers()
                initCourseViews()

            } else {
                selectUpgradeTab = bundle.getBoolean(EXTRA_SELECT_UPGRADE_TAB, false)
                // Bundle.getInt reads a missing key as 0.
                val savedElearningId: Int? = bundle.getInt(ELEARNING_ID)
                elearningId = savedElearningId
                if (savedElearningId != null) {
                    viewModel.fetchCourse(savedElearningId)
                } else {
                    viewModel.onCourseNotFound()
                }
            }

            // Compared against the LockedTab ordinals; only assessments and certificate reopen a
            // tab.
            val posLock = bundle.getInt(LOCKED_TAB)
            if (posLock != -1) {
                if (posLock == LockedTab.ASSESSMENTS.ordinal) {
                    showAssessmentsTab()
                } else if (posLock == LockedTab.CERTIFICATE.ordinal) {
                    showCertificateTab()
                }
            }
        } else {
            // First launch: flags, previous screen and cohort come from the extras. The course
            // either arrives as JSON or is fetched by id.
            intent.extras?.let {
                selectUpgradeTab = it.getBoolean(EXTRA_SELECT_UPGRADE_TAB, false)
                previousScreen = it.getString(PREVIOUS_SCREEN, null)
                cohortId = it.getString(COHORT_ID) ?: ""
                viewModel.setCohortId(cohortId)
                viewModel.setDeepLinkTopic(parseTopicAndLesson().first, parseTopicAndLesson().second)
                if (intent?.extras?.get(COURSE_MODEL) != null) {
                    val courseModelPayload = intent?.extras?.getString(COURSE_MODEL)
                    if (courseModelPayload != null) {
                        viewModel.setCourseModelJson(courseModelPayload)
                        // On this path the views are built before the identifiers are loaded, the
                        // reverse of the saved-state path.
                        initCourseViews()
                        loadCourseIdentifiers()
                    } else {
                        viewModel.onCourseNotFound()
                    }
                } else {
                    val extraElearningId = intent?.extras?.getInt(ELEARNING_ID)
                    elearningId = extraElearningId

                    if (extraElearningId != null) {
                        viewModel.fetchCourse(extraElearningId)
                    } else {
                        viewModel.onCourseNotFound()
                    }
                }
                // A requested certificate tab is opened right away, and the action bar is made
                // visible with setValue.
                openCertTabPending = intent?.extras?.getBoolean(OPEN_CERT_TAB, false) ?: false
                if (openCertTabPending) {
                    previousScreen = intent?.extras?.getString(PREVIOUS_SCREEN, null)
                    showCertificateTab()
                    viewModel.getActionBarVisible().setValue(true)
                }


            }
        }
    }


    /**
     * The pager must come first, since it rebuilds the menu that the navigation listener and tab
     * switches rely on. The upgrade tab is applied last so it is not overridden.
     */
    private fun initCourseViews() {
        setupViewPager()
        setupBottomNavigation()
        showVideoPlayer()
        setupActionBar()
        if (selectUpgradeTab) {
            showUpgradeTab()
        }

    }

    /**
     * A course model without an elearning id is reported as not found; the course id is passed on
     * whenever a model exists.
     */
    private fun loadCourseIdentifiers() {
        val courseElearningId = viewModel.getCourseModel()?.getElearningId()
        elearningId = courseElearningId
        if (courseElearningId != null) viewModel.setElearningId(courseElearningId) else viewModel.onCourseNotFound()
        viewModel.getCourseModel()?.let {
            val origin = it.getCourseId()
            viewModel.setCourseId(origin)
        }
    }


    /**
     * The topic and lesson ids used when the deep link has none.
     */
    private fun defaultTopicAndLesson(): Pair<Int, Int> {
        // -1 stands for no topic or lesson, matching the fallback used in parseTopicAndLesson.
        return Pair(-1, -1)
    }

    /**
     * Each id falls back to -1 when its query key is missing. A value that is not a number throws
     * NumberFormatException, and then both ids become -1. For example, TOPIC_ID=12 with
     * LESSON_ID=x gives (-1, -1), not (12, -1).
     */
    private fun parseTopicAndLesson(): Pair<Int, Int> {
        return try {
            if (branchUri != null) {
                val currentDeepLink = Uri.parse(branchUri)

                val topicId = currentDeepLink.getQueryParameter(TOPIC_ID)?.toInt()
                val lessonId = currentDeepLink.getQueryParameter(LESSON_ID)?.toInt()
                Pair(topicId ?: -1, lessonId ?: -1)
            } else {
                defaultTopicAndLesson()
            }
        } catch (exception: NumberFormatException) {
            defaultTopicAndLesson()
        }
    }


    /**
     *
     * Creates an adapter to hold course details fragments.
     * @return An adapter for course details fragments
     */
    private fun createAdapter(): CourseDetailsPagerAdapter {

        // The order of the view model's tab fragments defines the page indices that the tab index
        // functions return.
        val pagerAdapter = CourseDetailsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(viewModel.getTabFragments())

        return pagerAdapter
    }


    /**
     * A test result asking for a reload makes the syllabus page reload its data. A successful
     * payment is passed on with RESULT_OK and PAYMENT_SUCCESS, and this screen closes so the
     * caller receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TEST) {
            val reload = data?.getBooleanExtra(RELOAD_DATA, false)
            if (reload == true) {
                viewModel.getSyllabusEvents()?.onNext(ControlsEvent(isReloadData = true))
            }

        } else if (requestCode == paymentRequestCode && data != null) {
            if (data.getBooleanExtra(PAYMENT_SUCCESS, false)) {
                val intent = Intent()
                intent.putExtra(PAYMENT_SUCCESS, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }


    /**
     * Pause a playback in place.
     */
    private fun pausePlayer() {
        // The let block ends with a safe call, so the HTML branch runs when there is no MP4
        // fragment and also when the playback command subject is null.
        findFragmentByTag(FRAGMENT_TAG_MP4)?.let {
            viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))
        } ?: findFragmentByTag(FRAGMENT_TAG_HTML)?.let {
            viewModel.getPauseHtmlContent().postValue(true)
        }
    }

    /**
     * Leaves fullscreen or returns to the syllabus tab first, otherwise closes the screen.
     */
    override fun onBackPressed() {
        // Back works in steps: fullscreen playback first returns to portrait, then any
        // non-syllabus tab returns to syllabus. Otherwise HTML content is stopped, the home screen
        // is started when this is the task's last activity, and the exit is tracked. An exception
        // skips the remaining checks and falls through to closing the screen.
        try {
            if (findFragmentByTag(FRAGMENT_TAG_MP4) != null && viewModel.isFullscreen()) {
                setPortraitOrientation()
                return
            }
            // The view_pager view is expected to be a NonSwipeableVideoPager; page 0 is the
            // syllabus.
            if ((findViewById<View>(R.id.view_pager) as NonSwipeableVideoPager).currentItem != 0) {
                showSyllabusTab()
                return
            }

            if (findFragmentByTag(FRAGMENT_TAG_HTML) != null) {
                //send message to stop the webview head
                viewModel.getStopHtmlContent().postValue(true)
            }

            if (isTaskRoot) {
                startActivity(HomeActivity.createIntent(applicationContext))
            }

            viewModel.trackBackPressed()
        } catch (e: Exception) {
            // ignore may be finishing
        }
        super.onBackPressed()
        viewModel.onExit()
        // onPause checks this flag so leaving through back does not start the inactivity
        // countdown.
        finishing = true
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_right_to_left_fast)
    }

    /**
     * Adjusts the video size on configuration change to landscape.
     *
     * @param newConfig the new configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only the syllabus page reacts to rotation. Landscape adds the window fullscreen flag and
        // portrait clears it; the new orientation is passed to the view model before the video is
        // resized.
        super.onConfigurationChanged(newConfig)
        if (binding.viewPager.currentItem == 0) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    viewModel.setScreenOrientation(ScreenOrientation.PORTRAIT)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    viewModel.setScreenOrientation(ScreenOrientation.LANDSCAPE)
                }
            }
            updateVideoSize()
        }
    }

    /**
     * The share item follows shareVisible and is forced visible when certificate sharing is
     * enabled on the certificate tab. The cast button is set up through CastButtonFactory and
     * hidden while offline. Returning true displays the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_playback, menu)
        val shareMenuItem = menu.findItem(R.id.menu_share_course)
        shareMenuItem.isVisible = shareVisible
        if (shareEnabled && titleResId == R.string.certificate) {
            menu.findItem(R.id.menu_share_course).isVisible = shareEnabled
        }
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        castMenuItem?.isVisible = !viewModel.isOffline()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()

        viewModel.clearSubscriptions()
        viewModel.removeCastListeners()
        viewModel.checkMilestones()
        // Unregisters the logout receiver registered with ContextCompat in initialize.
        finishReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Handles the selected bottom navigation item.
     *
     * @param item the MenuItem that has been selected.
     */
    private fun handleMenuItem(item: MenuItem) {
        // menuSelected stops a later deep link from overriding the user's choice. Offline, only
        // syllabus is allowed, and the early return keeps lockedTab as it was.
        menuSelected = true
        hideKeyboard()

        if (viewModel.isOffline() &&
                item.itemId != R.id.syllabus) {
            showSnackbarResource(binding.bnvwCd, R.string.feature_unavailable_offline_txt)
            return
        }
        lockedTab = -1
        when (item.itemId) {
            R.id.syllabus -> showSyllabusTab()
            R.id.live_classes -> showLiveClassTab()
            R.id.test -> showAssessmentsTab()
            R.id.resources -> showResourcesTab()
            R.id.upgrade -> showUpgradeTab()
            R.id.certificate -> showCertificateTab()
        }
        supportActionBar?.show()
    }

    /**
     * Pauses the mp4 player when the power key is pressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A power key event pauses an attached local player and returns true, so the event is
        // consumed here.
        if (event?.keyCode == KeyEvent.KEYCODE_POWER) {
            if (findFragmentByTag(FRAGMENT_TAG_MP4) != null) {
                viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(pausePlayer = true))

            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles the home and share action bar items.
     * @param item the selected menu item
     * @return always true
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including unknown ids. With sharing enabled, the
        // certificate tab shares the certificate and tracks the share for freemium courses; other
        // tabs share the course only when sharing is visible. With sharing disabled, the course is
        // shared.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_share_course -> {
                if (shareEnabled) {
                    if (titleResId == R.string.certificate) {
                        if (viewModel.getCourseModel()?.getCourseType().equals("freemium", ignoreCase = true)) {
                            viewModel.trackCertificateShare()
                        }
                        viewModel.getShareCertificate().postValue(true)
                    } else {
                        if (shareVisible) {
                            viewModel.shareCourse()
                        }
                    }
                } else {
                    viewModel.shareCourse()
                }

            }
        }

        return true
    }

    /**
     * Only intents whose notification id equals the course notification constant trigger a
     * milestone check; a missing id reads as 0.
     */
    override fun onNewIntent(argIntent: Intent) {
        super.onNewIntent(argIntent)
        if (argIntent.extras != null) {
            val notificationId = argIntent.extras?.getInt(NOTIFICATION_ID) == NOTIFICATION_ID_COURSE
            if (notificationId) {
                viewModel.checkMilestones()
            }
        }
    }

    /**
     * Resumes the activity.
     * Cancels a running inactivity countdown and refreshes the cast icons.
     */
    override fun onResume() {
        // The view model is told before super.onResume. Returning within the 10-second countdown
        // cancels it, so no inactivity timeout fires. The resume time restarts offline time
        // accounting.
        viewModel.onActivityResumed()
        super.onResume()
        if (countdownRunning) {
            cancelCountdown()
        }
        if (viewModel.isCastConnected()) {
            if (viewModel.isPlayerActive()) {
                refreshCastPauseIcon()
            } else {
                refreshCastPlayIcon()
            }
        }
        lastResumeTime = System.currentTimeMillis()
        restartIfNeeded()
        if (binding.bnvwCd.selectedItemId != 0) {
            binding.bnvwCd.selectedItemId
        }
    }


    /**
     * Unregister bus receivers
     */
    private fun unregisterReceivers() {
        // Each reference is set to null after unregistering, so a second call skips it instead of
        // unregistering twice, which would throw.
        appStateReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
            appStateReceiver = null
        }

        wifiReceiver?.let {
            unregisterReceiver(it)
            wifiReceiver = null
        }

    }

    /**
     * These keys are what readIntentExtras reads back. The elearning id and course JSON are
     * written only when present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LOCKED_TAB, lockedTab)
        outState.putString(COHORT_ID, cohortId)
        outState.putBoolean(EXTRA_SELECT_UPGRADE_TAB, selectUpgradeTab)
        outState.putString(PREVIOUS_SCREEN, previousScreen)
        elearningId?.let {
            outState.putInt(ELEARNING_ID, it)
        }
        viewModel.getCourseModelJson()?.let {
            outState.putString(COURSE_MODEL, it)
        }
    }

    /**
     * Setting the reference to null lets showLoadingDialog build a new dialog later;
     * dismissLoadingDialog leaves the reference set, so no new dialog appears until onStop.
     */
    override fun onStop() {
        super.onStop()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }


    override fun onPause() {
        super.onPause()

        // The countdown starts only for local playback that is running while the screen is not
        // being closed by back.
        if (viewModel.getPlayerState() == PlayerState.PLAYING && viewModel.isLocalPlayback() && !finishing) {

            startCountdown() // we start a timer (in case we don't come back)
        }
        if (viewModel.isOffline()) {
            val now = System.currentTimeMillis()
            // Integer division drops the remainder; for example, 95,400 ms since the last resume
            // records 95 seconds.
            val seconds = (now - lastResumeTime) / 1000
            lastResumeTime = System.currentTimeMillis() // set it up for the next resume
            viewModel.addOfflineTime(seconds)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array, as when the request is interrupted, is treated like a denial and
        // shows the download permission note.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateTabBadge()
            } else {
                showSnackbarResource(binding.bnvwCd, R.string.download_permission)
            }
        }

    }

    /**
     * Shows loading dialog.
     */
    private fun showLoadingDialog() {
        // Returns early when a dialog reference exists. A new dialog is made only during the
        // initial load, and it is not shown while the activity is finishing, because showing a
        // dialog on a finishing window can fail.
        loadingDialog?.let {
            return
        }
        if (viewModel.isInitialLoad()) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelable(false)
            // Showing a dialog on a finishing activity can throw a window token error.
            if (!isFinishing) {
                loadingDialog?.show()
            }

        }
    }

    /**
     * Dismisses loading dialog.
     */
    private fun dismissLoadingDialog() {
        // Dismisses without clearing the reference; onStop does that.
        loadingDialog?.let {
            it.dismiss();
        }
    }

    /**
     * Runnable posted after the cast media is refreshed.
     *
     * @property viewModel the course details view model
     */
    private class ContentCheckTask(private val viewModel: CourseDetailsViewModel) : Runnable {
        /**
         * A nested class rather than an inner one, so the posted runnable holds the view model but
         * not the activity.
         */
        override fun run() {
            viewModel.getCastControlsVisible().postValue(true)
        }
    }

    /**
     * Runnable that shows the local player controls.
     *
     * @property viewModel the course details view model
     */
    private class ShowControlsTask(private val viewModel: CourseDetailsViewModel) : Runnable {
        /**
         * Posted 500 ms after entering the expanded layout, so the controls appear once the layout
         * change has been applied.
         */
        override fun run() {
            viewModel.getPlaybackCommands()?.onNext(PlaybackCommand(showControlls = true))
        }
    }

    /**
     * Stops casting when wifi gets disabled.
     */
    inner class WifiStateReceiver : BroadcastReceiver() {
        /**
         * Acts only on the disabled state; a missing extra reads as unknown and is ignored. The
         * view model is notified before the cast is disconnected.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val wifiState = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
            if (wifiState != null && wifiState == WifiManager.WIFI_STATE_DISABLED) {
                if (viewModel.isCastConnected()) {
                    viewModel.onWifiDisabled()
                    viewModel.disconnectCast()
                }
            }
        }
    }

    /**
     * Class for FinishBroadCast receiver.
     */
    inner class FinishReceiver : BroadcastReceiver() {
        /**
         * Finishes this activity.
         *
         * @param context the context.
         * @param intent  the intent passed.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast with the logout action closes this screen, whatever its extras.
            finish()
        }
    }

    /**
     * Class holding the companion variables.
     */
    companion object {
        /**
         * Tags used with findFragmentByTag to find the player and HTML fragments.
         */
        const val FRAGMENT_TAG_MP4 = "mp4_fragment"
        const val FRAGMENT_TAG_HTML = "html_fragment"
        const val SHARE_TYPE = "text/plain"
        /**
         * These keys are shared by intent extras and saved instance state.
         */
        private const val LOCKED_TAB = "LOCKED_TAB"
        private const val COURSE_MODEL = "COURSE_MODEL"
        private const val COHORT_ID = "COHORT_ID"
        private const val EXTRA_SELECT_UPGRADE_TAB = "EXTRA_SELECT_UPGRADE_TAB"
        private const val PREVIOUS_SCREEN = "PREVIOUS_SCREEN"
        private const val ELEARNING_ID = "ELEARNING_ID"
        private const val OPEN_CERT_TAB = "OPEN_CERT_TAB"
        private const val BRANCH_EXTRA = "branch"
        private const val TOPIC_ID = "TOPIC_ID"
        private const val LESSON_ID = "LESSON_ID"
        private const val RELOAD_DATA = "RELOAD_DATA"
        private const val PAYMENT_SUCCESS = "PAYMENT_SUCCESS"
        private const val NOTIFICATION_ID = "notification_id"
        private const val NOTIFICATION_ID_COURSE = 110
        private const val REQUEST_TEST = 1078
        private const val REQUEST_STORAGE_PERMISSION = 1
        /**
         * Action and extra used for the in-process app state broadcast.
         */
        private const val APP_STATE_ACTION = "com.mobile.simplilearn.APP_STATE"
        private const val APP_STATE_EXTRA = "com.mobile.simplilearn.app_state"
        private const val LOGOUT_FINISH_SCREEN_ACTION = "com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"

    }

    /**
     * Does nothing without a course model. The enrollment source is "lvc" for live virtual classes
     * or courses with live sessions, and "osl" otherwise. The pricing screen is started for a
     * result under paymentRequestCode.
     */
    private fun openPricingTier() {
        viewModel.getCourseModel()?.let {
            val courseId = it.getCourseId()
            val courseElearningId = it.getElearningId()
            val category = it.getCategory()
            val courseCurrencyCode = it.getCurrencyCode()
            val price = it.getPrice()
            val courseName = it.getCourseName()
            val enrollmentSource = if (it.isLiveVirtualClass() || it.hasLiveSessions()) {
                "lvc"
            } else {
                "osl"
            }
            val courseCohortId = it.getCohortId()
            val isFreemium = it.getCourseType().equals("freemium", ignoreCase = true)
            val loginParams = LoginParams(courseId = courseId,
                    category = category,
                    courseCurrencyCode = courseCurrencyCode,
                    price = price,
                    cohortId = courseCohortId,
                    elearningId = courseElearningId,
                    enrollmentSource = enrollmentSource,
                    courseName = courseName)

            startActivityForResult(PricingTierActivity
                    .createIntent(this,
                            false,
                            true,
                            it.hasLiveClasses(),
                            true,
                            "",
                            it.getProductId(),
                            getPrescreen(),
                            loginParams, 0, null, null, null), paymentRequestCode)
        }

    }

    /**
     * Maps the view model's locked tab to a prescreen string; any other value gives an empty
     * string.
     */
    private fun getPrescreen(): String {
        return when (viewModel.getLockedTab()) {
            LockedTab.ASSESSMENTS -> "lmsassessment"
            LockedTab.CERTIFICATE -> "lmscertificate"
            else -> ""
        }
    }

}
