package com.mobile.newArch.module.help_support

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.gr.a
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The help-and-support calls of the looper back end, made for the signed-in user (blocking; call
 * off the main thread). Each returns the answer's JSON object ("status" 200 ok, -1 with "msg",
 * -2 session ended), or throws when the server cannot be reached.
 */
class SupportApi(private val context: Context, private val session: c) {
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    fun get(endpoint: String, vararg params: Pair<String, String>): JsonObject {
        val builder = (context.getString(R.string.prod_looper_url) + endpoint).toHttpUrlOrNull()!!.newBuilder()
            .addQueryParameter("userId", session.getUserId())
            .addQueryParameter("serverAccessKey", session.getServerAccessKey())
        params.forEach { builder.addQueryParameter(it.first, it.second) }
        return call(Request.Builder().url(builder.build()).get().build())
    }

    fun post(endpoint: String, vararg params: Pair<String, String>): JsonObject {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        params.forEach { body.add(it.first, it.second) }
        return call(Request.Builder().url(context.getString(R.string.prod_looper_url) + endpoint).post(body.build()).build())
    }

    private fun call(request: Request): JsonObject = http.newCall(request).execute().use { response ->
        JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
    }

    /** The images as the back end takes them: a JSON array of {name, data (base64)}. */
    fun attachments(images: List<a>): String {
        val array = JsonArray()
        images.forEach { image ->
            val uri = Uri.parse(image.b())
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@forEach
            array.add(JsonObject().apply {
                addProperty("name", uri.lastPathSegment ?: "image")
                addProperty("data", Base64.encodeToString(bytes, Base64.NO_WRAP))
            })
        }
        return array.toString()
    }
}
