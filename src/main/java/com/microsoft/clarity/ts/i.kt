/*
 * Backs the learning-path page: c8 posts clp-details and fills the title, course list and progress
 * LiveData, and stores the certificate, cohort, access flag and notice. z7 posts clp-validity for
 * either the whole path or one course. Taps and dialog results only store the chosen course or
 * option and then set a new a on events, named by a string, for the screen to act on. Both
 * requests go through post, which runs on the IO dispatcher and returns null on any failure. Each
 * answer is read only when its status is 200.
 */
package com.microsoft.clarity.ts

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
import com.microsoft.clarity.ct.a
import com.microsoft.clarity.eq.d
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.mp_pg_courses.CourseInfoDialog
import com.mobile.newArch.module.mp_pg_courses.ProgramOptionsDialog
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The learning-path page: loads the path's courses, the learner's progress and certificate
 * (`POST clp-details`), the access validity (`POST clp-validity`), and turns the page's taps and the
 * dialogs' choices (fragment results on [activity]) into [a] events.
 */
class i(private val context: Context, activity: AppCompatActivity, private val session: c) : ViewModel() {

    /** A course of the path, in the fields the course page reads from COURSE_MODEL. */
    class Course(
        @SerializedName("elearningId") val elearningId: Int? = null,
        @SerializedName("courseId") val courseId: Int? = null,
        @SerializedName("courseName") val courseName: String? = null,
        @SerializedName("productType") val productType: String? = null,
        @SerializedName("lmsContentCount") val lmsContentCount: Int? = null,
        @SerializedName("progressPercent") val progressPercent: Int? = null,
        @SerializedName("isOsl") val isOsl: Boolean? = null,
        @SerializedName("componentId") val componentId: Int? = null,
        @SerializedName("componentType") val componentType: String? = null,
        @SerializedName("expiry") val expiry: String? = null,
        @SerializedName("hasUpdate") val hasUpdate: Boolean? = null,
        @SerializedName("updateRequired") val updateRequired: Boolean? = null,
        @SerializedName("validityDays") val validityDays: Int? = null,
        @SerializedName("daysLeft") val daysLeft: Int? = null,
        @SerializedName("expired") var expired: Boolean? = null
    ) {
        fun a(): Int? = lmsContentCount
        fun h(): Int? = elearningId
        fun t(): String? = courseName
        /**
         * Started means progress above 0, and completed (k) means 100 or more. For example, 0
         * gives both false and 100 gives both true. Both are null when no progressPercent was
         * sent.
         */
        fun l(): Boolean? = progressPercent?.let { it > 0 }
        fun k(): Boolean? = progressPercent?.let { it >= 100 }
        fun m(): Int? = componentId
        fun j(): Boolean? = isOsl
        fun n(): String? = componentType
        fun A(): String? = expiry
        /**
         * expired is the only field of Course that can change after parsing.
         */
        fun I(value: Boolean) {
            expired = value
        }
        fun u(): Boolean? = hasUpdate
        fun s(): Boolean? = updateRequired
        fun o(): Int? = validityDays
        fun g(): Int? = daysLeft
    }

    /** The path's certificate: a() its details. */
    class Certificate(@SerializedName("details") private val details: Details? = null) {
        fun a(): Details? = details
    }

    /** e() file to download, b() the learner's LMS id, f() status, g() the certificate's address. */
    class Details(
        @SerializedName("downloadUrl") private val downloadUrl: String? = null,
        @SerializedName("lmsUserId") private val lmsUserId: Int? = null,
        @SerializedName("status") private val status: String? = null,
        @SerializedName("certificateUrl") private val certificateUrl: String? = null
    ) {
        fun e(): String? = downloadUrl
        fun b(): Int? = lmsUserId
        fun f(): String? = status
        fun g(): String? = certificateUrl
    }

    /**
     * One client serves both endpoints. Its calls block, so they are made only inside
     * withContext(Dispatchers.IO).
     */
    private val client = OkHttpClient()
    private val events = MutableLiveData<a>()
    private val progress = MutableLiveData<d?>()
    private val option = MutableLiveData<ProgramOptionsDialog.Option?>()
    private val daysLeft = MutableLiveData<Int?>()
    private val courses = MutableLiveData<List<Course>>(emptyList())
    private val title = MutableLiveData<String?>()
    /**
     * Stays -1 until r8 or b8 sets it; c8 and z7 send whatever value it holds.
     */
    private var clpId = -1
    private var productType: String? = null
    private var isMp = false
    private var bootcamp = false
    private var cohortId: String? = null
    private var certificate: Certificate? = null
    /**
     * Set by a course tap or by onContinueClick, and read by the screen through J7.
     */
    private var selected: Course? = null
    /**
     * Set by the info tap. z7 asks for this course's validity only while courseLevelView is true.
     */
    private var courseLevel: Course? = null
    private var courseLevelView = false
    private var accessLimited = 0
    private var notice: String? = null
    /**
     * Keeps the notice event to once per view model, even when c8 runs again.
     */
    private var noticeShown = false
    private var progressPageSource: String? = null

    /**
     * The listeners are tied to the activity's lifecycle, so results are delivered while it is at
     * least started.
     */
    init {
        // The options dialog reports the chosen option, the course info dialog its update tap
        activity.supportFragmentManager.setFragmentResultListener(ProgramOptionsDialog.RESULT, activity) { _, b ->
            option.value = ProgramOptionsDialog.Option.valueOf(b.getString(ProgramOptionsDialog.RESULT)!!)
        }
        activity.supportFragmentManager.setFragmentResultListener(CourseInfoDialog.RESULT, activity) { _, _ ->
            events.value = a("courseUpdate")
        }
        // The cohort details dialog asks for the learner's cohort
        activity.supportFragmentManager.setFragmentResultListener(com.mobile.newArch.module.mp_pg_courses.CohortDetailsDialog.REQUEST, activity) { _, _ ->
            activity.supportFragmentManager.setFragmentResult(com.mobile.newArch.module.mp_pg_courses.CohortDetailsDialog.COHORT, androidx.core.os.bundleOf(com.mobile.newArch.module.mp_pg_courses.CohortDetailsDialog.COHORT to cohortId))
        }
    }

    fun x8(value: String) = title.setValue(value)
    /**
     * Empty until x8 or a successful c8 sets the title.
     */
    fun V7(): String = title.value ?: ""
    fun getTitle(): LiveData<String?> = title
    fun getCourses(): LiveData<List<Course>> = courses
    fun r8(value: Int) { clpId = value }
    fun v8(value: String) { productType = value }
    fun s8(value: Boolean) { isMp = value }
    fun p8(value: Boolean) { bootcamp = value }
    fun g8(): Boolean = bootcamp

    /** The path, the progress the list screen already knows and the learner's cohort. */
    fun b8(id: Int, initial: d?, cohort: String?) {
        // The progress given here is shown until c8's answer replaces it.
        clpId = id
        progress.value = initial
        cohortId = cohort
    }

    fun Z7(): LiveData<a> = events
    fun Q7(): LiveData<d?> = progress
    fun N7(): LiveData<ProgramOptionsDialog.Option?> = option
    fun T7(): LiveData<Int?> = daysLeft
    fun D7(): Certificate? = certificate
    fun J7(): Course? = selected
    fun I7(): Course? = courseLevel
    fun K7(): Boolean = courseLevelView
    fun t8(value: Boolean) { courseLevelView = value }
    fun d8(): Int = accessLimited
    /**
     * True only when the certificate status is exactly "certified"; false while no certificate is
     * loaded.
     */
    fun f8(): Boolean = certificate?.a()?.f() == "certified"
    fun getCohortId(): String? = cohortId

    /** The path's notice, as the back end gave it. */
    fun getNotice(): String? = notice

    /** Loads the path: its title, courses, the learner's progress and certificate. */
    fun c8() {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post("clp-details", "clpId" to clpId.toString()) }
            // A null answer (failed call) or a status other than 200 leaves every field as it was.
            // The refreshed event is still sent.
            val program = answer?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("program")
            if (program != null) {
                val gson = Gson()
                title.value = program.get("title").asString
                courses.value = program.getAsJsonArray("courses").map { gson.fromJson(it, Course::class.java) }
                progress.value = gson.fromJson(program.get("progress"), d::class.java)
                certificate = gson.fromJson(program.get("certificate"), Certificate::class.java)
                // When a value is absent or JSON null, cohortId keeps its earlier value,
                // accessLimited falls back to 0 and notice becomes null.
                cohortId = program.get("cohortId")?.takeUnless { it.isJsonNull }?.asString ?: cohortId
                accessLimited = program.get("accessLimited")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                notice = program.get("notice")?.takeUnless { it.isJsonNull }?.asString
            }
            // Both events are set on the main thread one after the other. An observer that is not
            // active at that moment sees only the later one.
            events.value = a("refreshed")
            if (notice != null && !noticeShown) {
                noticeShown = true
                events.value = a("notice")
            }
        }
    }

    /** Asks how many days of access are left: the path's, or [I7]'s when [K7]. */
    fun z7() {
        viewModelScope.launch {
            // For example, in course-level view with a course whose elearningId is 42, this sends
            // 42. In every other case it sends -1, which asks about the whole path.
            val elearningId = if (courseLevelView) courseLevel?.h() ?: -1 else -1
            val answer = withContext(Dispatchers.IO) {
                post("clp-validity", "clpId" to clpId.toString(), "elearningId" to elearningId.toString())
            }
            // Null when the call fails or the status is not 200. The validity event is sent either
            // way.
            daysLeft.value = answer?.takeIf { it.get("status")?.asInt == 200 }?.get("daysLeft")?.asInt
            events.value = a("validity")
        }
    }

    fun onCourseClick(course: Course) {
        selected = course
        events.value = a("openCourse")
    }

    fun onCourseInfoClick(course: Course) {
        courseLevel = course
        events.value = a("courseInfo")
    }

    /** Continues with the first course not completed yet. */
    fun onContinueClick() {
        // The first course whose k() is not true; null progress counts as not completed. For
        // progress [100, null, 40] the second course is picked. When there is no such course,
        // return runs before the assignment, so selected keeps its value and no event is sent.
        selected = courses.value.orEmpty().firstOrNull { it.k() != true } ?: return
        events.value = a("continue")
    }

    fun onOptionsClick() = events.setValue(a("options"))
    fun onBackClick() = events.setValue(a("back"))
    fun onInfoClick() = events.setValue(a("info"))
    /**
     * The event carries true and the certificate status, or "meet criteria" when no certificate or
     * status has been loaded.
     */
    fun onCertificateClick() = events.setValue(a("progressPage", Pair(true, certificate?.a()?.f() ?: "meet criteria")))
    fun onShareClick() = events.setValue(a("share"))
    fun onLinkedInClick() = events.setValue(a("shareLinkedIn"))
    fun onDownloadClick() = events.setValue(a("download"))

    // Page events for analytics (logged)
    fun G8(elearningId: Int?, title: String?, started: Boolean, source: String) = track("course_opened", "$elearningId $title $started $source")
    fun E8() = track("options_opened", V7())
    fun C8() = track("progress_page", V7())
    fun B8(source: String?, value: String?, event: String) = track(event, "$source $value")
    fun D8(source: String) = track("certificate_template", source)
    /**
     * Logs the source last stored by w8, or an empty string if none was stored.
     */
    fun A8() = track("certificate_page_shown", progressPageSource ?: "")
    fun w8(source: String) { progressPageSource = source }

    /**
     * Writes straight to the debug log, so the switch in tb0.a's d() has no effect on it.
     */
    private fun track(event: String, value: String) = Log.d("CLP_DETAILS", "$event: $value")

    /**
     * userId and serverAccessKey are added first, then params in the order given. The URL is the
     * looper base string followed by the endpoint name.
     */
    private fun post(endpoint: String, vararg params: Pair<String, String>): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        params.forEach { body.add(it.first, it.second) }
        val url = context.getString(R.string.prod_looper_url) + endpoint
        // A body that is not a JSON object throws in asJsonObject and so ends in the catch below.
        client.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        // Every failure is logged through the app logger and turned into null, which callers treat
        // the same as a non-200 answer.
        com.microsoft.clarity.tb0.a.c("CLP_DETAILS", "$endpoint failed", e)
        null
    }
}
