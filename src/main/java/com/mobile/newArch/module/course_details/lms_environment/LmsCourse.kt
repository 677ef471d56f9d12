package com.mobile.newArch.module.course_details.lms_environment

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * An enrolled course as the back end describes it (its lessons with their topics, reference
 * materials, badges and rewards). The one-letter accessors are the names the course page calls.
 */
class LmsCourse(
    @SerializedName("elearningId") val elearningId: Int = -1,
    @SerializedName("courseId") val courseId: Int = -1,
    @SerializedName("courseName") val courseName: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("upgradeAltAvailable") val upgradeAltAvailable: Boolean = false,
    @SerializedName("certificateType") val certificateType: Int = 0,
    @SerializedName("certificateStatus") val certificateStatus: String? = null,
    @SerializedName("certificateUrl") val certificateUrl: String? = null,
    @SerializedName("shareText") val shareText: String? = null,
    @SerializedName("lessons") val lessons: List<LmsLesson>? = null,
    @SerializedName("resources") val resources: List<LmsResource>? = null,
    @SerializedName("badges") val badges: List<LmsResource>? = null,
    @SerializedName("rewards") val rewards: List<LmsResource>? = null
) {
    /** Product type ("freemium", "paid", ...). */
    fun V(): String = productType ?: ""

    /** E-learning id. */
    fun v(): Int = elearningId

    /** The course as JSON, as screens pass it on in COURSE_MODEL. */
    fun n(): String = Gson().toJson(this)

    /** Course id. */
    fun j(): Int = courseId

    /** True when the course offers the alternative upgrade (live classes). */
    fun r0(): Boolean = upgradeAltAvailable

    /** Every topic in syllabus order. */
    fun allTopics(): List<LmsTopic> = lessons.orEmpty().flatMap { it.topics.orEmpty() }

    companion object {
        /** Parses a course from its JSON; null when the text is not a course. */
        fun fromJson(json: String?): LmsCourse? = try {
            json?.let { Gson().fromJson(it, LmsCourse::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}

/** A lesson (chapter) of the syllabus. */
class LmsLesson(
    @SerializedName("lessonId") val lessonId: Int = -1,
    @SerializedName("lessonName") val lessonName: String? = null,
    @SerializedName("quizId") val quizId: Int = -1,
    @SerializedName("quizTitle") val quizTitle: String? = null,
    @SerializedName("topics") val topics: List<LmsTopic>? = null
)

/**
 * A topic: a video ("video"), interactive content ("interactive", a web page served with
 * CloudFront cookies) or a chapter quiz ("quiz").
 */
class LmsTopic(
    @SerializedName("topicId") val topicId: Int = -1,
    @SerializedName("topicName") val topicName: String? = null,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("contentUrl") val contentUrl: String? = null,
    @SerializedName("launchUrl") val launchUrl: String? = null,
    @SerializedName("learningObjectId") val learningObjectId: String? = null,
    @SerializedName("cookies") val cookies: LmsCookies? = null,
    @SerializedName("completed") val completed: Boolean = false
)

/** CloudFront signed cookies of a topic. */
class LmsCookies(
    @SerializedName("policy") val policy: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("keyPairId") val keyPairId: String? = null
)

/** A titled link (reference material, badge, reward). */
class LmsResource(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String? = null
)
