package com.mobile.newArch.module.course_details.lms_environment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.nb0.n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the enrolled-course page: the course (given as JSON or loaded by e-learning id), its
 * tabs (titles and pages, in the same order), the tooltips' progress, the "more" sheet and the
 * requests the pages make (downloads, tab jumps), as LiveData the screen observes.
 */
class LmsCourseDetailsViewModel(
    private val context: Context,
    private val repository: LmsCourseRepository
) : ViewModel() {

    private val prefs = context.getSharedPreferences("lms_course_details", Context.MODE_PRIVATE)

    private var course: LmsCourse? = null
    private var courseModelJson: String? = null
    private var elearningId = -1
    private var courseId = -1
    private var cohortId = ""
    private var programId = -1
    private var programName: String? = null
    private var bootcamp = false
    private var testId = -1
    private var deepLinkTopicId = -1
    private var deepLinkLessonId = -1
    private var progressInfo: com.microsoft.clarity.ep.e? = null
    private var scratchCardInfo: com.microsoft.clarity.xq.i? = null
    private var currentTab = 0
    private var firstTabSelected = true
    private var titleLineCount = 1

    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()

    private val events = MutableLiveData<LmsCourseEvent?>()
    private val loadingState = MutableLiveData<LmsLoadingState>()
    private val selectedMenuOption = MutableLiveData<LearnCourseBottomSheets.Type>()
    private val resourceDownloadRequest = MutableLiveData<Boolean>()
    private val courseCertificateDownload = MutableLiveData<Boolean>()
    private val extraCertificateDownload = MutableLiveData<Boolean>()
    private val upgradeVisibility = MutableLiveData(View.VISIBLE)
    private val upgradeAltRequested = MutableLiveData<Boolean>()
    private val tabTooltipTrigger = MutableLiveData<Boolean>()
    private val tooltipsCompleted = MutableLiveData<Boolean>()
    private val tutorialEnabled = MutableLiveData(!prefs.getBoolean(KEY_TOOLTIPS_DONE, false))
    private val rewardEventBus = RewardEventBus()

    init {
        tooltipsCompleted.observeForever { done ->
            if (done == true) {
                prefs.edit().putBoolean(KEY_TOOLTIPS_DONE, true).apply()
                tutorialEnabled.value = false
            }
        }
    }

    /** Rewards page messages (a refresh after a reward was won). */
    class RewardEventBus {
        private val events = MutableLiveData<com.microsoft.clarity.fy.c>()

        /** Sends [event] to the rewards page. */
        fun c(event: com.microsoft.clarity.fy.c) {
            events.value = event
        }

        fun getEvents(): LiveData<com.microsoft.clarity.fy.c> = events
    }

    // --- the course ---

    fun getCourse(): LmsCourse? = course

    fun getCourseModelJson(): String? = courseModelJson

    /**
     * Takes the course from its JSON (COURSE_MODEL); an unreadable one closes the page. A caller's
     * entry with no lessons (a path's or programme's course) loads the course by its e-learning id.
     */
    fun setCourseModelJson(json: String) {
        val parsed = LmsCourse.fromJson(json)
        if (parsed == null) {
            handleMissingCourse()
            return
        }
        if (parsed.lessons.isNullOrEmpty() && parsed.elearningId > 0) {
            loadCourse(parsed.elearningId)
            return
        }
        applyCourse(parsed, json)
    }

    /** Loads the course from the back end; the tabs are built when COURSE_LOADED arrives. */
    fun loadCourse(elearningId: Int) {
        this.elearningId = elearningId
        loadingState.value = LmsLoadingState(true)
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { repository.fetchCourse(elearningId) }
            loadingState.value = LmsLoadingState(false)
            if (loaded == null) {
                handleMissingCourse()
            } else {
                applyCourse(loaded, loaded.n())
                events.value = LmsCourseEvent(LmsCourseEvent.Kind.COURSE_LOADED)
            }
        }
    }

    /** No course to show: the page closes. */
    fun handleMissingCourse() {
        com.microsoft.clarity.tb0.a.e("LMS_COURSE", "no course for e-learning id $elearningId")
        events.value = LmsCourseEvent(LmsCourseEvent.Kind.CLOSE)
    }

    private fun applyCourse(parsed: LmsCourse, json: String) {
        course = parsed
        courseModelJson = json
        LmsCourseRepository.remember(parsed)
        // A new course means new tabs.
        tabTitles.clear()
        tabFragments.clear()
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

    fun setProgramId(id: Int) {
        programId = id
    }

    fun setProgramName(name: String?) {
        programName = name
    }

    fun setBootcamp(isBootcamp: Boolean) {
        bootcamp = isBootcamp
    }

    fun setTestId(id: Int) {
        testId = id
    }

    /** The player's extras for the chapter test [setTestId] names (its lesson's quiz topic); null when the course has none. */
    fun getTestPlayerExtras(): Bundle? {
        val course = course ?: return null
        val lesson = course.lessons.orEmpty().firstOrNull { it.quizId == testId } ?: return null
        val topic = lesson.topics.orEmpty().firstOrNull { it.contentType.equals("quiz", ignoreCase = true) } ?: return null
        return playerExtras(course, topic.topicId)
    }

    /** The topic and lesson a deep link points at (-1 when none). */
    fun setDeepLinkIds(topicId: Int, lessonId: Int) {
        deepLinkTopicId = topicId
        deepLinkLessonId = lessonId
    }

    fun setProgressInfo(info: com.microsoft.clarity.ep.e?) {
        progressInfo = info
    }

    fun setScratchCardInfo(info: com.microsoft.clarity.xq.i) {
        scratchCardInfo = info
    }

    fun getCertificateType(): Int = course?.certificateType ?: 0

    // --- tabs ---

    /** Builds the tab titles and their pages for the course (once per course). */
    fun setupTabs() {
        val course = course ?: return
        if (tabTitles.isNotEmpty()) return
        val freemium = course.V().equals("freemium", ignoreCase = true)
        addTab(context.getString(n.k8), LmsListFragment.newInstance(syllabusRows(course), "No topics yet"))
        addTab(context.getString(n.H6), LmsListFragment.newInstance(LmsListFragment.linkRows(course.resources), "No resources"))
        val certificateStatus = course.certificateStatus ?: "Complete the course to unlock your certificate"
        addTab(context.getString(n.R), LmsListFragment.newInstance(listOf(
            if (course.certificateUrl == null) LmsListFragment.row(certificateStatus)
            else LmsListFragment.requestRow(certificateStatus, context.getString(n.X), CERTIFICATE_DOWNLOAD)), ""))
        if (freemium) {
            addTab(context.getString(n.Y8), LmsListFragment.newInstance(
                listOf(LmsListFragment.row("Upgrade to get the full course, live classes and the certificate")), ""))
        } else {
            addTab(context.getString(n.J6), LmsListFragment.newInstance(LmsListFragment.linkRows(course.rewards), "No rewards yet"))
            addTab(context.getString(n.t), LmsListFragment.newInstance(LmsListFragment.linkRows(course.badges), "No badges yet"))
        }
        if (course.r0()) {
            addTab(context.getString(n.J3), LmsListFragment.newInstance(
                listOf(LmsListFragment.row("Join live classes with an instructor")), ""))
        }
    }

    private fun addTab(title: String, fragment: Fragment) {
        tabTitles.add(title)
        tabFragments.add(fragment)
    }

    /** The syllabus: a header per lesson and a row per topic that opens it in the content player. */
    private fun syllabusRows(course: LmsCourse): List<Bundle> {
        val rows = ArrayList<Bundle>()
        for (lesson in course.lessons.orEmpty()) {
            rows.add(LmsListFragment.row(lesson.lessonName, header = true))
            for (topic in lesson.topics.orEmpty()) {
                rows.add(LmsListFragment.playerRow(topic.topicName, topic.contentType, playerExtras(course, topic.topicId)))
            }
        }
        return rows
    }

    /** What the content player needs to open [topicId] of the course. */
    private fun playerExtras(course: LmsCourse, topicId: Int): Bundle = Bundle().apply {
        putInt("TOPIC_ID", topicId)
        putInt("E_LEARNING_ID", course.elearningId)
        putBoolean("IS_FROM_LMS_PAGE", true)
        putString("EXTRA_COHORT_ID", cohortId)
        putString("COURSE_MODEL", courseModelJson)
    }

    /** After the pages are set: the menu items appear and, on a first visit, the tooltips start. */
    fun onTabsReady() {
        events.value = LmsCourseEvent(LmsCourseEvent.Kind.SHOW_MENU_ITEM)
        if (tutorialEnabled.value == true && !prefs.getBoolean(KEY_OVERFLOW_TOOLTIP, false)) {
            events.value = LmsCourseEvent(LmsCourseEvent.Kind.SHOW_OVERFLOW_TOOLTIP)
        }
    }

    fun getTabTitles(): List<String> = tabTitles

    fun getTabFragments(): List<Fragment> = tabFragments

    fun setCurrentTab(position: Int) {
        currentTab = position
    }

    /** A page was selected: it is recorded for analytics. */
    fun onPageChanged() = track("tab_" + tabTitles.getOrElse(currentTab) { "" })

    fun setFirstTabSelected(selected: Boolean) {
        firstTabSelected = selected
    }

    /** The upgrade banner shows only while the first tab of a freemium course is open. */
    fun refreshTabState() {
        val freemium = course?.V().equals("freemium", ignoreCase = true)
        upgradeVisibility.value = if (freemium && currentTab == 0) View.VISIBLE else View.GONE
    }

    fun setTitleLineCount(count: Int) {
        titleLineCount = count
    }

    fun onUpgradeAltTabSelected() = track("upgrade_alt_tab")

    fun onBadgesTabSelected() = track("badges_tab")

    fun onUpgradeTabSelected() = track("upgrade_tab")

    fun onRewardTabSelected() {
        track("rewards_tab")
        rewardEventBus.c(com.microsoft.clarity.fy.c(true))
    }

    fun onCertTabSelected(fromScreen: String?) = track("certificate_tab", fromScreen)

    private fun track(event: String, value: String? = null) {
        com.microsoft.clarity.tb0.a.a("LMS_COURSE", "$event ${value ?: ""} (course ${course?.courseId})")
    }

    fun getUpgradeVisibility(): MutableLiveData<Int> = upgradeVisibility

    fun getUpgradeAltRequested(): MutableLiveData<Boolean> = upgradeAltRequested

    fun getRewardEventBus(): RewardEventBus? = rewardEventBus

    fun getResourceDownloadRequest(): MutableLiveData<Boolean> = resourceDownloadRequest

    fun getCourseCertificateDownload(): MutableLiveData<Boolean> = courseCertificateDownload

    fun getExtraCertificateDownload(): MutableLiveData<Boolean> = extraCertificateDownload

    // --- tooltips ---

    fun getTutorialEnabled(): LiveData<Boolean> = tutorialEnabled

    fun getTabTooltipTrigger(): MutableLiveData<Boolean> = tabTooltipTrigger

    fun getTooltipsCompleted(): MutableLiveData<Boolean> = tooltipsCompleted

    fun isTabTooltipShown(): Boolean = prefs.getBoolean(KEY_TAB_TOOLTIP, false)

    fun setTabTooltipShown(shown: Boolean) {
        prefs.edit().putBoolean(KEY_TAB_TOOLTIP, shown).apply()
    }

    fun setOverflowTooltipShown(shown: Boolean) {
        prefs.edit().putBoolean(KEY_OVERFLOW_TOOLTIP, shown).apply()
    }

    fun onTabTooltipDismissed() = track("tab_tooltip_dismissed")

    // --- the "more" sheet and its options ---

    fun getEvents(): LiveData<LmsCourseEvent?> = events

    fun getLoadingState(): LiveData<LmsLoadingState> = loadingState

    fun getSelectedMenuOption(): LiveData<LearnCourseBottomSheets.Type> = selectedMenuOption

    /** Opens the "more" sheet. */
    fun showMoreOptions() {
        events.value = LmsCourseEvent(LmsCourseEvent.Kind.SHOW_BOTTOM_SHEET)
    }

    fun getBottomSheetTitle(): String = course?.courseName ?: ""

    fun getBottomSheetMessage(): String = ""

    fun getBottomSheetItems(): List<LearnCourseBottomSheets.Type> = LearnCourseBottomSheets.Type.values().toList()

    fun getBottomSheetAction(): (LearnCourseBottomSheets.Type) -> Unit = { selectedMenuOption.value = it }

    fun getBottomSheetSource(): String = "lms_course_details"

    fun getReferenceMaterials(): List<LmsResource>? = course?.resources

    fun getReferenceMaterialsIndex(): Int = tabTitles.indexOf(context.getString(n.H6))

    fun getBadgesIndex(): Int = tabTitles.indexOf(context.getString(n.t))

    fun getRewardsIndex(): Int = tabTitles.indexOf(context.getString(n.J6))

    /** Sharing asks the screen to open the share chooser with [getShareText]. */
    fun showShareMenu(anchor: View) {
        events.value = LmsCourseEvent(LmsCourseEvent.Kind.SHARE)
    }

    fun getShareText(): String = course?.shareText ?: ("I am learning " + (course?.courseName ?: "a new course"))

    /** Labs open in the browser when the course has a lab link among its resources. */
    fun openLabs() {
        track("labs")
        course?.resources?.firstOrNull { it.title?.contains("lab", ignoreCase = true) == true }?.url?.let { url ->
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        /** The certificate tab's request to download the certificate. */
        const val CERTIFICATE_DOWNLOAD = "CERTIFICATE_DOWNLOAD"
        private const val KEY_TOOLTIPS_DONE = "tooltips_completed"
        private const val KEY_TAB_TOOLTIP = "tab_tooltip_shown"
        private const val KEY_OVERFLOW_TOOLTIP = "overflow_tooltip_shown"
    }
}
