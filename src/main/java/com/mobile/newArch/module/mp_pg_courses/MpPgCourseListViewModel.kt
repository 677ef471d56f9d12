/*
 * Holds the state of a programme's course list screen and turns taps and network answers into
 * LiveData that the screen observes. Each fetch sends one form POST through post on the IO
 * dispatcher. The answer is applied on the main thread only when its JSON status is 200.
 * fetchCourses, fetchProgress and fetchCertificate all read the same programme object through
 * load. setProgramData needs to run before any fetch, because the requests carry programId and the
 * progress split depends on plc. Screen actions go out as one-off MpPgEvent values, and dialog
 * results come back through the listeners that bind registers.
 */
package com.mobile.newArch.module.mp_pg_courses

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.events.MpPgEvent
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.progress.ProgressInfo
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A master's/PG programme's course list: its courses by tab (`POST mpPg-details`), the learner's
 * progress and certificate, the cohort's end as the access validity (`POST clp-cohort-details`), the
 * days of access left (`POST mpPg-validity`); the list's taps and the dialogs' choices (fragment
 * results on [activity]) become [MpPgEvent]s.
 */
class MpPgCourseListViewModel(private val context: Context, activity: AppCompatActivity, private val session: c) : ViewModel() {

    /** A course of the programme, in the fields the course page reads from COURSE_MODEL. */
    class Course(
        @SerializedName("elearningId") private val elearningId: Int = -1,
        @SerializedName("courseId") private val courseId: Int = -1,
        @SerializedName("courseName") private val courseName: String? = null,
        @SerializedName("tab") private val tab: Int = 0,
        @SerializedName("lmsContentCount") private val lmsContentCount: Int = 0,
        @SerializedName("progressPercent") private val progressPercent: Int = 0,
        @SerializedName("isOsl") private val osl: Boolean = false,
        @SerializedName("componentId") private val componentId: Int = -1,
        @SerializedName("componentType") private val componentType: String? = null,
        @SerializedName("contentType") private val contentType: String? = null,
        @SerializedName("hasUpdate") private val update: Boolean = false,
        @SerializedName("updateRequired") private val updateRequired: Boolean = false,
        @SerializedName("validityDays") private val validityDays: Int? = null,
        @SerializedName("daysLeft") private val daysLeft: Int? = null
    ) {
        fun getElearningId() = elearningId
        fun getTitle() = courseName ?: ""
        fun getTab() = tab
        fun getProgressPercent() = progressPercent
        /**
         * At 100 percent a course is both started and completed; at 0 it is neither.
         */
        fun isStarted() = progressPercent > 0
        fun isCompleted() = progressPercent >= 100
        fun isOsl() = osl
        fun getComponentId() = componentId
        fun getComponentType() = componentType ?: ""
        fun getContentType() = contentType ?: ""
        fun getLmsContentCount() = lmsContentCount
        fun hasUpdate() = update
        fun isUpdateRequired() = updateRequired
        fun getValidityDays() = validityDays
        fun getDaysLeft() = daysLeft
    }

    /** The programme's certificate. */
    class Certificate(@SerializedName("details") private val details: Details? = null) {
        fun getDetails() = details
    }

    class Details(
        @SerializedName("status") private val status: String? = null,
        @SerializedName("certificateUrl") private val certificateUrl: String? = null,
        @SerializedName("downloadUrl") private val downloadUrl: String? = null,
        @SerializedName("certificateId") private val certificateId: Int? = null
    ) {
        fun getStatus() = status
        fun getCertificateUrl() = certificateUrl
        fun getDownloadUrl() = downloadUrl
        fun getCertificateId() = certificateId
    }

    /** When the learner's access ends. */
    class ValidityInfo(private val expiry: Long?) {
        /**
         * Epoch seconds of midnight UTC on the cohort's end date, as fetchCohortDetails stores it.
         */
        fun getExpiryEpochSeconds() = expiry
    }

    private val client = OkHttpClient()
    private val events = MutableLiveData<MpPgEvent?>()
    private val option = MutableLiveData<ProgramOptionsDialog.Option?>()
    private val title = MutableLiveData<String?>()
    /**
     * Holds only the courses of the current tab: every value set here is a filter of all, which
     * holds the whole list.
     */
    private val courses = MutableLiveData<List<Course>>(emptyList())
    private val learningProgress = MutableLiveData<ProgressInfo?>()
    private val nonPlcProgress = MutableLiveData<ProgressInfo?>()
    private val projectProgress = MutableLiveData<ProgressInfo?>()
    private val testProgress = MutableLiveData<ProgressInfo?>()
    /**
     * Starts with the days left the screen was opened with, then takes the mpPg-validity answer,
     * and becomes null when that call fails.
     */
    private val remaining = MutableLiveData<Int?>()
    private val claimed = MutableLiveData<Details?>()
    private var all: List<Course> = emptyList()
    /**
     * Holds the tab number a course carries (0, 1 or 2), not the position among the tabs shown.
     */
    private var tab = 0
    private var programId = -1
    private var productType: l.h? = null
    private var cohortId = ""
    private var bootcamp = false
    private var plc = false
    private var progressInfo: ProgressInfo? = null
    private var certificate: Certificate? = null
    /**
     * Stays null until clp-cohort-details answers; each course reload asks for it again while it
     * is still null.
     */
    private var validity: ValidityInfo? = null
    private var selected: Course? = null
    /**
     * The course whose access dialog was opened last; refreshValidity also asks about this course
     * at course level.
     */
    private var updateCourse: Course? = null
    private var courseLevel = false
    private var bannerDismissed = false
    private var progressPageSource = ""
    private var certificateIssued = false

    init {
        // Binds the activity given to the constructor, so dialog results reach this model from the
        // start.
        bind(activity)
    }

    /** The dialogs' results reach this model through [activity]'s fragment manager; a recreated activity binds again. */
    fun bind(activity: AppCompatActivity) {
        // The bundle must carry an Option name under RESULT, which valueOf turns into the enum the
        // screen observes.
        activity.supportFragmentManager.setFragmentResultListener(ProgramOptionsDialog.RESULT, activity) { _, b ->
            option.value = ProgramOptionsDialog.Option.valueOf(b.getString(ProgramOptionsDialog.RESULT)!!)
        }
        // Any result under this key becomes openCourseUpdate, whatever its bundle holds; the
        // course meant is the one that onCourseInfoClick stored.
        activity.supportFragmentManager.setFragmentResultListener(CourseInfoDialog.RESULT, activity) { _, _ ->
            events.value = MpPgEvent(openCourseUpdate = true)
        }
        // The cohort details dialog asks for the learner's cohort
        activity.supportFragmentManager.setFragmentResultListener(CohortDetailsDialog.REQUEST, activity) { _, _ ->
            activity.supportFragmentManager.setFragmentResult(CohortDetailsDialog.COHORT, androidx.core.os.bundleOf(CohortDetailsDialog.COHORT to cohortId))
        }
    }

    /** What the list screen was opened with. */
    fun setProgramData(
        title: String, id: Int, product: l.h, cohort: String, isBootcamp: Boolean, daysLeft: Int, isPlc: Boolean,
        progress: ProgressInfo?, osl: ProgressInfo?, session: ProgressInfo?, project: ProgressInfo?, test: ProgressInfo?, isBlended: Boolean
    ) {
        this.title.value = title
        programId = id
        productType = product
        cohortId = cohort
        bootcamp = isBootcamp
        plc = isPlc
        progressInfo = progress
        // This value stays in remaining until refreshValidity replaces it.
        remaining.value = daysLeft
        // The progress passed as session feeds learningProgress and osl feeds nonPlcProgress, the
        // same split fetchProgress makes by plc.
        learningProgress.value = session
        nonPlcProgress.value = osl
        projectProgress.value = project
        testProgress.value = test
    }

    fun getEvents(): LiveData<MpPgEvent?> = events
    fun getSelectedOption(): LiveData<ProgramOptionsDialog.Option?> = option
    fun getProgramTitle(): LiveData<String?> = title
    fun getCourses(): LiveData<List<Course>> = courses
    fun getLearningProgress(): LiveData<ProgressInfo?> = learningProgress
    fun getNonPlcProgress(): LiveData<ProgressInfo?> = nonPlcProgress
    fun getProjectProgress(): LiveData<ProgressInfo?> = projectProgress
    fun getTestProgress(): LiveData<ProgressInfo?> = testProgress
    fun getRemainingCount(): LiveData<Int?> = remaining
    fun getClaimedCertificate(): LiveData<Details?> = claimed
    fun getProgramId() = programId
    fun getProductType() = productType
    fun getCohortId() = cohortId
    fun isBootcamp() = bootcamp
    fun getProgressInfo() = progressInfo
    /**
     * Returns the learning progress as it stands now, not a LiveData to observe.
     */
    fun getPlcInfo() = learningProgress.value
    fun getCertificate() = certificate
    fun isCertificateIssued() = certificateIssued
    fun getValidityInfo() = validity
    fun getSelectedCourse() = selected
    fun getUpdateCourse() = updateCourse
    /**
     * Returns -1 until a course's access dialog has been opened, which is the same id
     * refreshValidity sends for the whole programme.
     */
    fun getUpdateCourseId() = updateCourse?.getElearningId() ?: -1
    fun getPreviousScreenCta() = "program course list"
    fun isCourseLevelView() = courseLevel
    fun setCourseLevelView(value: Boolean) { courseLevel = value }
    fun isValidityBannerDismissed() = bannerDismissed
    fun setValidityBannerDismissed(value: Boolean) { bannerDismissed = value }
    fun setProgressPageSource(source: String) { progressPageSource = source }
    /**
     * A tab shows only when a loaded course carries its number, so all three are false before
     * fetchCourses answers.
     */
    fun isPrimaryTabVisible() = all.any { it.getTab() == 0 }
    fun isSecondaryTabVisible() = all.any { it.getTab() == 1 }
    fun isTertiaryTabVisible() = all.any { it.getTab() == 2 }

    /** Shows the courses of the tab at [index] (of the tabs shown). */
    fun onTabSelected(index: Int) {
        // Maps a position among the shown tabs to a tab number. With courses only on tabs 0 and 2,
        // index 1 gives tab 2. An index past the shown tabs, or no courses at all, falls back to
        // 0.
        tab = listOf(0, 1, 2).filter { t -> all.any { it.getTab() == t } }.getOrElse(index) { 0 }
        courses.value = all.filter { it.getTab() == tab }
        // Only tab 0 shows the progress card.
        events.value = if (tab == 0) MpPgEvent(showProgressCard = true) else MpPgEvent(hideProgressCard = true)
    }

    /** Loads the programme's courses. */
    fun fetchCourses() = load { program ->
        val gson = Gson()
        // The answer's title replaces the one setProgramData set.
        title.value = program.get("title").asString
        // The cohort comes with the courses; its end is the access validity
        cohortId = program.get("cohortId")?.asString ?: cohortId
        // An empty cohort id never asks. Once validity is set, later reloads skip the call.
        if (cohortId.isNotEmpty() && validity == null) fetchCohortDetails()
        // The list is replaced whole. Fields missing from a course keep the defaults of Course's
        // constructor.
        all = program.getAsJsonArray("courses").map { gson.fromJson(it, Course::class.java) }
        // Filtering by the tab already chosen keeps a reload on that tab.
        courses.value = all.filter { it.getTab() == tab }
        // Of the callers of load, only this one ends a refresh on success; load itself ends it on
        // failure.
        events.value = MpPgEvent(dataLoaded = true)
        events.value = MpPgEvent(refreshComplete = true)
    }

    /** Loads the learner's progress in the programme. */
    fun fetchProgress() = load { program ->
        val gson = Gson()
        val progress = program.getAsJsonObject("progress")
        // plc decides which progress block is read; a missing block gives null, since Gson returns
        // null for a null tree.
        if (plc) learningProgress.value = gson.fromJson(progress.get("learning"), ProgressInfo::class.java)
        else nonPlcProgress.value = gson.fromJson(progress.get("courses"), ProgressInfo::class.java)
        projectProgress.value = gson.fromJson(progress.get("projects"), ProgressInfo::class.java)
        testProgress.value = gson.fromJson(progress.get("tests"), ProgressInfo::class.java)
    }

    /** Loads the programme's certificate. */
    fun fetchCertificate() = load { program ->
        certificate = Gson().fromJson(program.get("certificate"), Certificate::class.java)
        // Only the exact status certified counts as issued; a missing certificate or status leaves
        // this false.
        certificateIssued = certificate?.getDetails()?.getStatus() == "certified"
    }

    /** The cohort's end date is when the learner's access ends. */
    fun fetchCohortDetails() {
        viewModelScope.launch {
            // The answer counts only with status 200 and a cohort object; otherwise nothing
            // changes and no event is sent.
            val cohort = withContext(Dispatchers.IO) { post("clp-cohort-details", "cohortId" to cohortId) }
                ?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("cohort") ?: return@launch
            // endDate is parsed as an ISO year-month-day date and stored as the epoch seconds of
            // its midnight in UTC, so access ends at the start of that day.
            validity = ValidityInfo(LocalDate.parse(cohort.get("endDate").asString).atStartOfDay().toEpochSecond(ZoneOffset.UTC))
            events.value = MpPgEvent(validityLoaded = true)
        }
    }

    /** Asks how many days of access are left (of the programme, or of [getUpdateCourse] at course level). */
    fun refreshValidity() {
        viewModelScope.launch {
            // At course level this is updateCourse's id, or -1 when none is set; -1 asks about the
            // whole programme.
            val elearningId = if (courseLevel) getUpdateCourseId() else -1
            val answer = withContext(Dispatchers.IO) {
                post("mpPg-validity", "programId" to programId.toString(), "elearningId" to elearningId.toString())
            }
            // A failed call or a status other than 200 sets remaining to null rather than keeping
            // the last value.
            remaining.value = answer?.takeIf { it.get("status")?.asInt == 200 }?.get("daysLeft")?.asInt
            // showProgramStatus is sent whatever the answer was.
            events.value = MpPgEvent(showProgramStatus = true)
        }
    }

    /** A course came back from its update: the list reloads. */
    fun reloadCourse(elearningId: Int) = fetchCourses()

    fun onCourseClick(course: Course) {
        // Kept so the screen can read it through getSelectedCourse when it handles openCourse.
        selected = course
        events.value = MpPgEvent(openCourse = true)
    }

    fun onCourseInfoClick(course: Course) {
        // Kept so that the dialog's update result and refreshValidity know which course is meant.
        updateCourse = course
        events.value = MpPgEvent(showCourseAccess = true)
    }

    fun onOptionsClick() = events.setValue(MpPgEvent(showOptions = true))
    fun onBackClick() = events.setValue(MpPgEvent(backPressed = true))
    /**
     * With no certificate loaded, the page opens with the status meet criteria.
     */
    fun onCertificateClick() = events.setValue(MpPgEvent(certificatePage = Pair(true, certificate?.getDetails()?.getStatus() ?: "meet criteria")))
    fun onShareClick() = events.setValue(MpPgEvent(shareCertificate = true))
    fun onLinkedInClick() = events.setValue(MpPgEvent(shareOnLinkedIn = true))
    fun onDownloadClick() = events.setValue(MpPgEvent(downloadCertificate = true))

    // Screen events for analytics (logged)
    fun onScreenCreated() = track("screen_created", "$programId")
    /**
     * progressPageSource is whatever setProgressPageSource set last, and empty before that.
     */
    fun onProgressPageOpened() = track("progress_page_opened", progressPageSource)
    fun onCertificatePageShown() = track("certificate_page_shown", progressPageSource)
    fun trackCertificateEvent(source: String?, value: String?, event: String) = track(event, "$source $value")
    fun trackCertificateTemplate(source: String) = track("certificate_template", source)
    fun trackCourseOpened(elearningId: Int, title: String, started: Boolean, source: String) = track("course_opened", "$elearningId $title $started $source")
    fun trackOptionsOpened() = track("options_opened", "$programId")

    /**
     * These analytics only write a debug line to Logcat under the MP_PG_COURSES tag.
     */
    private fun track(event: String, value: String) = Log.d("MP_PG_COURSES", "$event: $value")

    private fun load(apply: (JsonObject) -> Unit) {
        viewModelScope.launch {
            // Every caller of load sends this same request and picks its own part of the programme
            // object.
            val answer = withContext(Dispatchers.IO) { post("mpPg-details", "programId" to programId.toString()) }
            val program = answer?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("program")
            // apply runs on the main thread, so it may set LiveData values directly.
            if (program != null) apply(program)
            else {
                // A status other than 200, or a missing program, shows the server's message when
                // there is one; a null answer shows the no_internet text.
                events.value = MpPgEvent(showMessage = true, message = answer?.get("message")?.asString ?: context.getString(R.string.no_internet))
                // refreshComplete follows so that the screen's refresh ends even on failure.
                events.value = MpPgEvent(refreshComplete = true)
            }
        }
    }

    /**
     * Blocks the calling thread, which is why every caller wraps it in
     * withContext(Dispatchers.IO).
     */
    private fun post(endpoint: String, vararg params: Pair<String, String>): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        // The caller's fields follow the session's user id and access key.
        params.forEach { body.add(it.first, it.second) }
        val url = context.getString(R.string.prod_looper_url) + endpoint
        // The HTTP status code is not checked. The body is parsed whatever the code, and the JSON
        // status field decides success; use closes the response.
        client.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        // Any exception is logged and becomes null, for example a network error or a body that is
        // not a JSON object. Callers treat null as no answer.
        com.microsoft.clarity.tb0.a.c("MP_PG_COURSES", "$endpoint failed", e)
        null
    }
}
