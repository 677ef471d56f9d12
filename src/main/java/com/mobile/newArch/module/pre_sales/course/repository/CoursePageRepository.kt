package com.mobile.newArch.module.pre_sales.course.repository

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.vr.g
import com.mobile.simplilearn.R
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The back-end calls of the sales pages (course page and FAQ): the course's page, enrolment in
 * a free course, and the cart of a course's plan. Blocking: call from a background dispatcher.
 */
class CoursePageRepository(private val context: Context, private val session: c) {

    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    /** The answer of GET looper course-page, or null when the back end can't be reached. */
    fun coursePage(courseId: Int): JsonObject? = runCatching { get("course-page", "courseId" to courseId.toString()) }.getOrNull()

    /** The course of a course-page answer's data. */
    fun toCourse(data: JsonObject): g = g(
        data.get("id").asInt,
        data.get("name").asString,
        data.get("isFree").asBoolean,
        data.get("isPurchased").asBoolean,
        data.getAsJsonArray("tiers").map {
            val tier = it.asJsonObject
            g.Tier(tier.get("id").asString, tier.get("name").asString, tier.get("price").asInt)
        },
        data.get("overview")?.asString.orEmpty(),
        strings(data.getAsJsonArray("highlights")),
        strings(data.getAsJsonArray("curriculum")),
        data.getAsJsonArray("faqs")?.map {
            g.Faq(it.asJsonObject.get("question").asString, it.asJsonObject.get("answer").asString)
        }.orEmpty(),
        data.getAsJsonObject("program")?.let {
            g.Program(
                com.microsoft.clarity.`as`.d(
                    it.get("name").asString, it.get("courseId").asInt, it.get("type")?.asString,
                    it.get("programUrl")?.takeIf { url -> !url.isJsonNull }?.asString, null,
                    it.get("imageUrl")?.takeIf { url -> !url.isJsonNull }?.asString,
                    it.get("offer")?.asString?.let { offer -> com.microsoft.clarity.`as`.d.Offer(offer, true) }
                )
            )
        },
        data.get("elearningId")?.asInt ?: data.get("id").asInt,
        data.getAsJsonObject("referral")?.get("code")?.asString,
        data.getAsJsonObject("referral")?.get("link")?.asString
    )

    /** POST looper create-cart for the course's plan; the answer, or null when the back end can't be reached. */
    fun createCart(courseId: Int, tierId: String): JsonObject? =
        runCatching { post("create-cart", "courseId" to courseId.toString(), "tierId" to tierId) }.getOrNull()

    /** POST looper enrol-free-course; the answer, or null when the back end can't be reached. */
    fun enrolFree(courseId: Int): JsonObject? = runCatching { post("enrol-free-course", "courseId" to courseId.toString()) }.getOrNull()

    fun isSignedIn() = session.Y()

    private fun strings(array: JsonArray?) = array?.map { it.asString }.orEmpty()

    private fun looper(endpoint: String) = context.getString(R.string.prod_looper_url) + endpoint

    private fun get(endpoint: String, vararg params: Pair<String, String>): JsonObject? {
        val builder = looper(endpoint).toHttpUrlOrNull()?.newBuilder() ?: return null
        if (session.Y()) {
            builder.addQueryParameter("userId", session.getUserId())
            builder.addQueryParameter("serverAccessKey", session.getServerAccessKey())
        }
        params.forEach { builder.addQueryParameter(it.first, it.second) }
        http.newCall(Request.Builder().url(builder.build()).get().build()).execute().use { response ->
            return JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
        }
    }

    private fun post(endpoint: String, vararg params: Pair<String, String>): JsonObject? {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        params.forEach { body.add(it.first, it.second) }
        http.newCall(Request.Builder().url(looper(endpoint)).post(body.build()).build()).execute().use { response ->
            return JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
        }
    }
}
