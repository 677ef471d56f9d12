package com.mobile.newArch.module.course_details.content_player

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse

/**
 * The course the content player plays from, with where the learner is in it. As JSON it is the
 * course itself (what COURSE_MODEL carries between the course page, the player and the quiz) plus
 * "lastTopicId", the topic the learner left the player on (-1 when none).
 */
@JsonAdapter(CourseModel.Adapter::class)
class CourseModel(private val course: LmsCourse) {
    /** The topic being played now (-1 before one is opened). */
    var currentTopicId: Int = -1

    /** The topic recorded as the learner's last one, set by FileUtils.prepareCourseModel. */
    var lastTopicId: Int = -1

    fun getCourse(): LmsCourse = course

    fun getCourseName(): String = course.courseName ?: ""

    /** Writes the course's own JSON with lastTopicId added; reads it back the same way. */
    class Adapter : TypeAdapter<CourseModel>() {
        override fun write(out: JsonWriter, value: CourseModel?) {
            if (value == null) {
                out.nullValue()
                return
            }
            val json = Gson().toJsonTree(value.course).asJsonObject
            json.addProperty("lastTopicId", value.lastTopicId)
            out.jsonValue(json.toString())
        }

        override fun read(reader: JsonReader): CourseModel? {
            val element = JsonParser.parseReader(reader)
            if (!element.isJsonObject) return null
            val json: JsonObject = element.asJsonObject
            val course = Gson().fromJson(json, LmsCourse::class.java) ?: return null
            return CourseModel(course).apply {
                lastTopicId = json.get("lastTopicId")?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
            }
        }
    }
}
