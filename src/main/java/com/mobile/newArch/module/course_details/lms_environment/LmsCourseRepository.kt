package com.mobile.newArch.module.course_details.lms_environment

import android.content.Context
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Reads enrolled courses from the back end (looper base):
 * `GET lms-course/elearningId/<id>/userId/<user>/serverAccessKey/<key>` answers
 * `{"status":200,"course":{...}}`, -2 for an invalid session. Loaded courses are kept by e-learning
 * id and course id for the screens opened from the course page.
 */
class LmsCourseRepository(private val context: Context, private val session: c) {
    private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    /** Fetches the course (blocking; call off the main thread); null when it can't be had. */
    fun fetchCourse(elearningId: Int): LmsCourse? {
        val url = context.getString(R.string.prod_looper_url) + "lms-course/elearningId/" + elearningId +
            "/userId/" + enc(session.getUserId()) + "/serverAccessKey/" + enc(session.getServerAccessKey())
        return try {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body?.string() ?: return null
                val json = JsonParser.parseString(body).asJsonObject
                if (json.get("status")?.asInt != 200 || !json.has("course")) return null
                LmsCourse.fromJson(json.get("course").toString())?.also { remember(it) }
            }
        } catch (e: Exception) {
            com.microsoft.clarity.tb0.a.c("LMS_COURSE", "course $elearningId could not be loaded", e)
            null
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        private val courses = LinkedHashMap<Int, LmsCourse>()

        /** Keeps the course for the screens opened from its page. */
        @Synchronized
        fun remember(course: LmsCourse) {
            courses.remove(course.elearningId)
            courses.remove(course.courseId)
            courses[course.elearningId] = course
            courses[course.courseId] = course
        }

        /** The course last loaded under this e-learning or course id. */
        @Synchronized
        fun find(id: Int): LmsCourse? = courses[id]

        /** The course loaded most recently. */
        @Synchronized
        fun last(): LmsCourse? = courses.values.lastOrNull()
    }
}
