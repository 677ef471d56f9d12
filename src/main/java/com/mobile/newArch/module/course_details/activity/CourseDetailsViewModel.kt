/*
 * Holds the course page's state and turns it into LiveData and Rx streams the screen observes. A
 * course arrives either as JSON through setCourseModelJson or through fetchCourse, which loads it
 * on a worker thread and then sends it down the same parse path on the main thread. Parsing stores
 * the model, hands it to LmsCourseRepository.remember and rebuilds the tab fragments, so
 * getTabFragments stays empty until a course has been parsed. Choosing a topic replaces
 * interactiveContent and emits on contentChangeEvents. Player state reports move initialLoad and
 * push completion or failure states. The Cast helpers look up the shared CastContext again on
 * every call.
 */
package com.mobile.newArch.module.course_details.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.jwplayer.pub.api.PlayerState
import com.mobile.newArch.module.course_details.fragments.jwplayer.model.CountdownState
import com.mobile.newArch.module.course_details.fragments.jwplayer.model.PlaybackCommand
import com.mobile.newArch.module.course_details.fragments.syllabus.SyllabusFragment
import com.mobile.newArch.module.course_details.fragments.syllabus.model.ControlsEvent
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment
import com.mobile.newArch.module.course_details.lms_environment.LmsTopic
import com.mobile.simplilearn.R
import com.mobile.simplilearn.components.tracking.ICourseDetailsEventTracker
import core.data.api.model.response.content.InteractiveContent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * State of the course page of the older build: the course (given as JSON or fetched by e-learning
 * id), its tabs, the topic being played in the page's player and that player's state, and the
 * requests the page acts on, as LiveData and Rx streams the screen observes.
 */
class CourseDetailsViewModel(
    private val context: Context,
    private val repository: LmsCourseRepository
) : ViewModel() {

    /**
     * Stays null until setCourseModelJson parses successfully, so every course-derived getter
     * returns null or a default before then.
     */
    private var courseModel: CourseModel? = null
    private var courseModelJson: String? = null
    /**
     * These ids start at -1 and keep that value until a setter or fetchCourse assigns them.
     */
    private var elearningId = -1
    private var courseId = -1
    private var cohortId = ""
    private var deepLinkTopicId = -1
    private var deepLinkLessonId = -1
    /**
     * True from the moment fetchCourse starts until its worker thread gets the repository's
     * answer; loadCourseDetails shows the loader only while it is true.
     */
    private var fetchPending = false
    /**
     * True until the player reports PLAYING; resetContentState and loadContentInPlayer set it back
     * to true.
     */
    private var initialLoad = true
    private var videoMode = false
    private var fullscreen = false
    private var castStopped = false
    private var castInterrupted = false
    private var appPaused = false
    /**
     * Written by setShouldRestart, or by onInactivityTimeout, which copies appPaused into it; read
     * back through shouldRestart.
     */
    private var restart = false
    /**
     * Grows through addOfflineTime and is never reset here; onExit reports the running total.
     */
    private var offlineSeconds = 0L
    private var playerVisibility = View.VISIBLE
    private var castPlayIcon = R.drawable.ic_play
    private var playPauseIcon = R.drawable.ic_pause
    private var screenOrientation = ScreenOrientation.PORTRAIT
    private var lockedTab: LockedTab? = null
    private var playerState: PlayerState? = null
    /**
     * Rebuilt by buildTabs each time a course is parsed; the list index is the tab position the
     * pager adapter uses.
     */
    private var tabFragments: List<Fragment> = emptyList()
    /**
     * Attached from outside; every tracking call is a no-op while it is null, and
     * clearSubscriptions nulls it again.
     */
    internal var tracker: ICourseDetailsEventTracker? = null

    /** The topic being played; an empty one before any is chosen. */
    var interactiveContent = InteractiveContent(-1, null, null, false, false)
        /**
         * Only onTopicSelected, setCurrentContent and resetContentState replace it.
         */
        private set

    /** Set just before [controlsVisibility] turns on from a content check. */
    var controlsPending = false
    val controlsVisibility = MutableLiveData<Boolean>()
    private val controls = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Carries one-off page instructions (message, finish, loaded, playback end or failure, share).
     */
    private val viewState = MutableLiveData<CourseDetailsState>()
    private val loaderState = MutableLiveData<LoaderState>()
    private val showProgress = MutableLiveData<Boolean>()
    private val progressVisibility = MutableLiveData<Int>()
    private val castControlsVisible = MutableLiveData<Boolean>()
    private val keepScreenOn = MutableLiveData<Boolean>()
    private val actionBarVisible = MutableLiveData<Boolean>()
    private val showLoadingDialog = MutableLiveData<Boolean>()
    private val fallbackVisibility = MutableLiveData<Int>()
    private val liveClassSelected = MutableLiveData<Boolean>()
    private val resourcesUpdated = MutableLiveData<Boolean>()
    private val courseCertificateUpdated = MutableLiveData<Boolean>()
    private val extraCertificateUpdated = MutableLiveData<Boolean>()
    private val playerExpanded = MutableLiveData<Boolean>()
    private val pauseHtmlContent = MutableLiveData<Boolean>()
    private val stopHtmlContent = MutableLiveData<Boolean>()
    private val shareCertificate = MutableLiveData<Boolean>()
    /**
     * Publish subjects replay nothing: a subscriber only receives events emitted after it
     * subscribed.
     */
    private val playbackCommands: Subject<PlaybackCommand> = PublishSubject.create()
    private val syllabusEvents: Subject<ControlsEvent> = PublishSubject.create()
    private val countdownEvents: Subject<CountdownState> = PublishSubject.create()
    private val contentChangeEvents: Subject<Boolean> = PublishSubject.create()

    // --- the course ---

    fun setCourseModelJson(json: String) {
        // A null result means the JSON could not be turned into a model, and the page is told the
        // course is missing instead.
        val model = CourseModel.fromJson(json)
        if (model == null) {
            onCourseNotFound()
            return
        }
        courseModel = model
        courseModelJson = json
        // The model is stored before the tabs are built, so anything buildTabs or the tabs read
        // from this view model already sees the new course.
        LmsCourseRepository.remember(model.course)
        tabFragments = buildTabs(model)
        // Freemium courses clear any locked tab.
        if (model.getCourseType().equals("freemium", ignoreCase = true)) lockedTab = null
    }

    fun getCourseModel(): CourseModel? = courseModel

    fun getCourseModelJson(): String? = courseModelJson

    /** Fetches the course from the back end; the page is built once it arrives. */
    fun fetchCourse(elearningId: Int) {
        this.elearningId = elearningId
        // Set before the thread starts, so a loadCourseDetails call made straight after this one
        // still shows the loader.
        fetchPending = true
        // The repository call runs off the main thread, which is why the loader flags use
        // postValue while viewState is set inside the main-looper post.
        Thread {
            val course = repository.fetchCourse(elearningId)
            fetchPending = false
            // The loader and dialog are hidden whether or not a course came back.
            loaderState.postValue(LoaderState(false))
            showLoadingDialog.postValue(false)
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                if (course == null) {
                    onCourseNotFound()
                } else {
                    // The fetched course goes through the same parse path as JSON handed in from
                    // outside.
                    setCourseModelJson(course.n())
                    // The fetched course's id replaces any value given earlier through
                    // setCourseId.
                    courseId = course.courseId
                    viewState.value = CourseDetailsState(CourseDetailsState.Kind.COURSE_LOADED)
                }
            }
        }.start()
    }

    /** Shows the loader while a fetch is under way. */
    fun loadCourseDetails() {
        // When no fetch is under way this does nothing, so no loader appears for a course that was
        // passed in as JSON.
        if (fetchPending) {
            loaderState.value = LoaderState(true)
            showLoadingDialog.value = true
        }
    }

    /** The course can't be had: the page says so and closes. */
    fun onCourseNotFound() {
        // Two values are set back to back: active observers receive both in order, because
        // setValue dispatches at once, but an observer that is inactive at that moment only
        // receives FINISH.
        viewState.value = CourseDetailsState(CourseDetailsState.Kind.SHOW_MESSAGE, R.string.course_not_found)
        viewState.value = CourseDetailsState(CourseDetailsState.Kind.FINISH)
    }

    fun setElearningId(id: Int) {
        elearningId = id
    }

    fun setCourseId(id: Int) {
        courseId = id
    }

    fun setCohortId(id: String) {
        cohortId = id
    }

    fun setDeepLinkTopic(topicId: Int, lessonId: Int) {
        deepLinkTopicId = topicId
        deepLinkLessonId = lessonId
    }

    fun getTabFragments(): List<Fragment> = tabFragments

    /** The pages in the bottom menu's order: syllabus, live classes, tests, resources, certificate (upgrade for freemium). */
    private fun buildTabs(model: CourseModel): List<Fragment> {
        // Example: a paid course with live classes but no assessments and no certificate gives
        // syllabus, live class and resources (3 tabs); a freemium course gives syllabus,
        // resources, certificate and upgrade (4 tabs), whether or not it has live classes or
        // assessments.
        val course = model.course
        val tabs = ArrayList<Fragment>()
        tabs.add(SyllabusFragment.newInstance())
        val freemium = model.getCourseType().equals("freemium", ignoreCase = true)
        if (!freemium && model.hasLiveClasses()) {
            // The live class and assessment tabs each get a single row labelled from a string
            // resource.
            tabs.add(LmsListFragment.newInstance(listOf(LmsListFragment.row(context.getString(R.string.live_class))), ""))
        }
        if (!freemium && model.hasAssessments()) {
            tabs.add(LmsListFragment.newInstance(listOf(LmsListFragment.row(context.getString(R.string.assessments))), ""))
        }
        tabs.add(LmsListFragment.newInstance(LmsListFragment.linkRows(course.resources), "No resources"))
        if (freemium || model.hasCertificate()) {
            // A null certificate status becomes an empty row.
            tabs.add(LmsListFragment.newInstance(listOf(LmsListFragment.row(course.certificateStatus ?: "")), ""))
        }
        if (freemium) {
            tabs.add(LmsListFragment.newInstance(
                listOf(LmsListFragment.row("Upgrade to get the full course, live classes and the certificate")), ""))
        }
        return tabs
    }

    /**
     * Returns 0 when no course is loaded or the course has no certificate type.
     */
    fun getCertificateType(): Int = courseModel?.course?.certificateType ?: 0

    fun getLockedTab(): LockedTab? = lockedTab

    fun checkMilestones() {
        tracker?.onEvent("milestones", courseModel?.course?.certificateStatus)
    }

    // --- the topic in the player ---

    /** The syllabus chose a topic: it becomes the current content and the page opens it. */
    fun onTopicSelected(topic: LmsTopic) {
        // "interactive" in any letter case is mapped to "webcontent"; every other content type
        // passes through unchanged.
        val type = if (topic.contentType.equals("interactive", ignoreCase = true)) "webcontent" else topic.contentType
        // Locked only in a freemium course, for topics outside the first lesson: with first-lesson
        // topics 11 and 12, topic 30 is locked and topic 12 is not. With no course or no first
        // lesson, the topic is not locked.
        val locked = courseModel?.getCourseType().equals("freemium", ignoreCase = true) &&
            courseModel?.course?.lessons?.firstOrNull()?.topics?.none { it.topicId == topic.topicId } == true
        // The video URL is preferred, and the content URL is used when there is none.
        interactiveContent = InteractiveContent(topic.topicId, type, topic.videoUrl ?: topic.contentUrl, locked, topic.completed)
        // Emits on every selection, including a reselection of the same topic.
        contentChangeEvents.onNext(true)
    }

    fun getCurrentContent(): InteractiveContent = interactiveContent

    /** The syllabus topic of the current content (its signed cookies among it); null before one is chosen. */
    fun getCurrentTopic(): LmsTopic? = courseModel?.course?.allTopics()?.firstOrNull { it.topicId == interactiveContent.id }

    fun setCurrentContent(contentId: Int, cohortId: Any) {
        // The same id keeps the existing content, with its locked and completed flags. An id not
        // found in the course leaves the content unchanged. Content built here is never marked
        // locked, unlike content built in onTopicSelected.
        if (interactiveContent.id != contentId) {
            courseModel?.course?.allTopics()?.firstOrNull { it.topicId == contentId }?.let {
                val type = if (it.contentType.equals("interactive", ignoreCase = true)) "webcontent" else it.contentType
                interactiveContent = InteractiveContent(it.topicId, type, it.videoUrl ?: it.contentUrl, false, it.completed)
            }
        }
        // The cohort id is stored as the argument's toString whether or not the content changed.
        this.cohortId = cohortId.toString()
    }

    fun onContentSelected() {
        tracker?.onEvent("content_selected", interactiveContent.id.toString())
    }

    fun getContentChangeEvents(): Observable<Boolean> = contentChangeEvents

    /** Web content while a video plays: the video pauses and the content opens afresh in the html head. */
    fun loadContentInPlayer() {
        // The pause goes out before the content-change event, so subscribers receive the two in
        // that order.
        playbackCommands.onNext(PlaybackCommand(pausePlayer = true))
        initialLoad = true
        contentChangeEvents.onNext(true)
    }

    fun initPlayer() {
        // IDLE keeps isPlayerActive false until the player reports a real state.
        playerState = PlayerState.IDLE
    }

    fun isInitialLoad() = initialLoad

    fun resetPlaybackPosition() {
        // Clearing the state also makes isPlayerActive false.
        playerState = null
    }

    fun resetContentState() {
        interactiveContent = InteractiveContent(-1, null, null, false, false)
        initialLoad = true
    }

    fun setVideoMode(video: Boolean) {
        videoMode = video
    }

    /** The player reports its state. */
    fun onPlayerState(state: PlayerState) {
        playerState = state
        // The first content has started: later videos reuse the running player.
        if (state == PlayerState.PLAYING) initialLoad = false
        // Only COMPLETE and ERROR push a page state; all other states are only recorded.
        if (state == PlayerState.COMPLETE) viewState.value = CourseDetailsState(CourseDetailsState.Kind.PLAYBACK_COMPLETED)
        if (state == PlayerState.ERROR) viewState.value = CourseDetailsState(CourseDetailsState.Kind.PLAYBACK_FAILED)
    }

    fun getPlayerState(): PlayerState? = playerState

    /**
     * Example: PAUSED in video mode counts as active, while IDLE or no state at all does not.
     */
    fun isPlayerActive() = videoMode && playerState != null && playerState != PlayerState.IDLE

    fun isLocalPlayback() = !isCastConnected()

    fun getPlaybackSource() = if (isCastConnected()) PlaybackSource.CAST else PlaybackSource.LOCAL

    /**
     * Declared nullable, but this always returns the subject created with the view model.
     */
    fun getPlaybackCommands(): Subject<PlaybackCommand>? = playbackCommands

    fun getSyllabusEvents(): Subject<ControlsEvent>? = syllabusEvents

    fun getCountdownEvents(): Observable<CountdownState> = countdownEvents

    /** Ten seconds away while playing: the player stops and its position is kept. */
    fun onInactivityTimeout() {
        playbackCommands.onNext(PlaybackCommand(pausePlayer = true))
        // A restart is flagged only if the app was already paused when the timeout fired.
        restart = appPaused
    }

    fun onActivityResumed() {
        // Every resume pushes a countdown state built with true.
        countdownEvents.onNext(CountdownState(true))
    }

    fun setControlsVisible(playControls: Boolean, nextControls: Boolean) {
        controls.value = Pair(playControls, nextControls)
    }

    /** Which controls show (play/pause, next). */
    fun getControls(): LiveData<Pair<Boolean, Boolean>> = controls

    fun setPlayerVisibility(visibility: Int) {
        playerVisibility = visibility
    }

    fun getPlayerVisibility() = playerVisibility

    fun setFallbackVisibility(visibility: Int) {
        fallbackVisibility.value = visibility
    }

    fun getFallbackVisibility(): LiveData<Int> = fallbackVisibility

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    fun isFullscreen() = fullscreen

    fun setScreenOrientation(orientation: ScreenOrientation) {
        screenOrientation = orientation
        // Landscape sets fullscreen to true and portrait sets it to false; setFullscreen can
        // change it afterwards on its own.
        fullscreen = orientation == ScreenOrientation.LANDSCAPE
    }

    fun setPlayPauseIcon(icon: Int) {
        playPauseIcon = icon
    }

    fun setCastPlayIcon(icon: Int) {
        castPlayIcon = icon
    }

    fun setAppPaused(paused: Boolean) {
        appPaused = paused
    }

    fun setShouldRestart(restart: Boolean) {
        this.restart = restart
    }

    fun shouldRestart() = restart

    // --- Cast ---

    fun getCastSession(): CastSession? = try {
        // Any exception thrown while looking up Cast becomes null, so callers treat it as having
        // no session.
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession
    } catch (e: Exception) {
        null
    }

    /**
     * True only when a session exists and reports itself connected.
     */
    fun isCastConnected() = getCastSession()?.isConnected == true

    /**
     * The remote position is in milliseconds; dividing by 1000 gives whole seconds, so 125400
     * becomes 125. Null when there is no session or no remote client.
     */
    fun getCastPosition(): Long? = getCastSession()?.remoteMediaClient?.approximateStreamPosition?.div(1000)

    fun setCastStopped(stopped: Boolean) {
        castStopped = stopped
    }

    fun setCastInterrupted(interrupted: Boolean) {
        castInterrupted = interrupted
    }

    fun refreshCastMedia() {
        // Asks the receiver for fresh media status; the answer comes back through the remote
        // client's callbacks, not through this method.
        getCastSession()?.remoteMediaClient?.requestStatus()
    }

    fun removeCastListeners() {
        castInterrupted = false
    }

    fun disconnectCast() {
        try {
            // Passing true also stops the media on the receiver when the session ends.
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        } catch (e: Exception) {
            // no Cast on this device
        }
    }

    fun onWifiDisabled() {
        viewState.value = CourseDetailsState(CourseDetailsState.Kind.SHOW_MESSAGE, R.string.cast_wifi_disabled)
    }

    // --- connectivity and time ---

    fun isOffline(): Boolean {
        // Offline means there is no active network, or the active network is not connected.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected != true
    }

    fun addOfflineTime(seconds: Long) {
        offlineSeconds += seconds
    }

    // --- sharing ---

    fun shareCourse() {
        // The course's share text is preferred, then the course name; with neither, nothing is
        // emitted.
        val text = courseModel?.course?.shareText ?: courseModel?.getCourseName() ?: return
        viewState.value = CourseDetailsState(CourseDetailsState.Kind.SHARE_TEXT, message = text)
    }

    // --- LiveData the page observes ---

    fun getViewState(): LiveData<CourseDetailsState> = viewState
    fun getLoaderState(): LiveData<LoaderState> = loaderState
    /**
     * Unlike getViewState, getLoaderState and getShowLoadingDialog, these getters return the
     * MutableLiveData itself, so callers can also set its value.
     */
    fun getShowProgress() = showProgress
    fun getProgressVisibility() = progressVisibility
    fun getCastControlsVisible() = castControlsVisible
    fun getKeepScreenOn() = keepScreenOn
    fun getActionBarVisible() = actionBarVisible
    fun getShowLoadingDialog(): LiveData<Boolean> = showLoadingDialog
    fun getLiveClassSelected() = liveClassSelected
    fun getResourcesUpdated() = resourcesUpdated
    fun getCourseCertificateUpdated() = courseCertificateUpdated
    fun getExtraCertificateUpdated() = extraCertificateUpdated
    fun getPlayerExpanded() = playerExpanded
    fun getPauseHtmlContent() = pauseHtmlContent
    fun getStopHtmlContent() = stopHtmlContent
    fun getShareCertificate() = shareCertificate

    // --- tracking ---

    fun trackVideoOpened() = tracker?.onEvent("video_opened", interactiveContent.id.toString())
    fun trackPlay(titleResId: Int) = tracker?.onEvent("play", context.getString(titleResId))
    fun trackPause(titleResId: Int) = tracker?.onEvent("pause", context.getString(titleResId))
    fun trackSyllabusTab() = tracker?.onEvent("tab", "syllabus")
    fun trackResourcesTab() = tracker?.onEvent("tab", "resources")
    fun trackLiveClassTab() = tracker?.onEvent("tab", "live_classes")
    fun trackUpgradeTab() = tracker?.onEvent("tab", "upgrade")
    fun trackCertificateTab(from: String?) = tracker?.onEvent("tab_certificate", from)
    fun trackCertificateShare() = tracker?.onEvent("certificate_share", null)
    fun trackBackPressed() = tracker?.onEvent("back", null)

    fun onExit() {
        // Example: after 30 s and 60 s of recorded offline time, the event carries "offline 90s".
        tracker?.onEvent("exit", "offline ${offlineSeconds}s")
    }

    /** The page goes away: its tracker and pending control request are dropped (a new page attaches again). */
    fun clearSubscriptions() {
        tracker = null
        controlsPending = false
    }
}
