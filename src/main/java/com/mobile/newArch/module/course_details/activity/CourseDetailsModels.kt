package com.mobile.newArch.module.course_details.activity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse

/** One thing the course page must do now; the page acts on the first flag that is set. */
class CourseDetailsState(val kind: Kind, private val messageResId: Int = 0, private val message: String = "") {
    enum class Kind {
        PLAYBACK_FAILED, PLAYBACK_COMPLETED, RESIZE_VIDEO, SHOW_MESSAGE, SHOW_SYLLABUS, TOGGLE_PLAYBACK,
        CONTENT_CHANGED, TOGGLE_CAST_PLAYBACK, SHOW_CAST_OVERLAY, REFRESH_MENU, COURSE_LOADED, NAVIGATE_BACK,
        OPEN_SYLLABUS_TAB, OPEN_ASSESSMENTS_TAB, OPEN_LIVE_CLASS_TAB, OPEN_PRICING, FINISH, SHOW_SHARE,
        ENABLE_CERTIFICATE_SHARE, SHARE_TEXT
    }

    fun isPlaybackFailed() = kind == Kind.PLAYBACK_FAILED
    fun isPlaybackCompleted() = kind == Kind.PLAYBACK_COMPLETED
    fun shouldResizeVideo() = kind == Kind.RESIZE_VIDEO
    fun isShowMessage() = kind == Kind.SHOW_MESSAGE
    fun getMessageResId() = messageResId
    fun getMessage() = message
    fun isShowSyllabus() = kind == Kind.SHOW_SYLLABUS
    fun isTogglePlayback() = kind == Kind.TOGGLE_PLAYBACK
    fun isContentChanged() = kind == Kind.CONTENT_CHANGED
    fun isToggleCastPlayback() = kind == Kind.TOGGLE_CAST_PLAYBACK
    fun isShowCastOverlay() = kind == Kind.SHOW_CAST_OVERLAY
    fun isRefreshMenu() = kind == Kind.REFRESH_MENU
    fun isCourseLoaded() = kind == Kind.COURSE_LOADED
    fun isNavigateBack() = kind == Kind.NAVIGATE_BACK
    fun isOpenSyllabusTab() = kind == Kind.OPEN_SYLLABUS_TAB
    fun isOpenAssessmentsTab() = kind == Kind.OPEN_ASSESSMENTS_TAB
    fun isOpenLiveClassTab() = kind == Kind.OPEN_LIVE_CLASS_TAB
    fun isOpenPricing() = kind == Kind.OPEN_PRICING
    fun isFinish() = kind == Kind.FINISH
    fun isShowShare() = kind == Kind.SHOW_SHARE
    fun isEnableCertificateShare() = kind == Kind.ENABLE_CERTIFICATE_SHARE
    fun isShareText() = kind == Kind.SHARE_TEXT

    /** The text to share, for [Kind.SHARE_TEXT]. */
    fun getShareText() = message
}

/** Whether the page is loading its course. */
class LoaderState(private val loading: Boolean) {
    fun isLoading() = loading
}

/** The tab a locked (paid) feature was asked from. */
enum class LockedTab { ASSESSMENTS, CERTIFICATE }

/** Where the current video plays. */
enum class PlaybackSource { LOCAL, CAST }

enum class ScreenOrientation { PORTRAIT, LANDSCAPE }

/**
 * The course the page shows: the enrolled course of the back end plus the sales facts the pricing
 * screen takes (read from the same course JSON).
 */
class CourseModel(val course: LmsCourse, private val extra: Extra) {
    class Extra(
        @SerializedName("hasLiveClasses") val liveClasses: Boolean = false,
        @SerializedName("hasAssessments") val assessments: Boolean = false,
        @SerializedName("isLiveVirtualClass") val liveVirtualClass: Boolean = false,
        @SerializedName("cohortId") val cohortId: Int = 0,
        @SerializedName("category") val category: String? = null,
        @SerializedName("currencyCode") val currencyCode: String? = null,
        @SerializedName("price") val price: String? = null,
        @SerializedName("productId") val productId: Int = 0
    )

    fun getCourseType() = course.V()
    fun hasLiveClasses() = extra.liveClasses
    fun hasLiveSessions() = extra.liveClasses
    fun isLiveVirtualClass() = extra.liveVirtualClass
    fun hasAssessments() = extra.assessments
    fun hasCertificate() = course.certificateType != 0
    fun isCertificateUnlocked() = course.certificateStatus?.startsWith("Certificate unlocked") == true
    fun isCompleted() = course.allTopics().let { it.isNotEmpty() && it.all { topic -> topic.completed } }
    fun getCohortId() = extra.cohortId
    fun getElearningId() = course.elearningId
    fun getCourseId() = course.courseId
    fun getCategory() = extra.category
    fun getCurrencyCode() = extra.currencyCode
    fun getPrice() = extra.price
    fun getCourseName() = course.courseName
    fun getProductId() = extra.productId

    companion object {
        /** The course of [json]; null when the text is not a course. */
        fun fromJson(json: String?): CourseModel? {
            val course = LmsCourse.fromJson(json) ?: return null
            return CourseModel(course, Gson().fromJson(json, Extra::class.java))
        }
    }
}
