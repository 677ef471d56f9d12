/*
 * Holds one project's JSON and a message in LiveData. load stores the ids and fetches the details,
 * and submit checks the link and posts it. Both go through call, which runs post on the IO
 * dispatcher and writes the outcome back on the main thread.
 */
package com.mobile.newArch.module.project

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A course project: loads it from the back end (looper base, `POST project-details`, answer
 * `{"status":200,"project":{...}}`) and sends the learner's submission (`POST project-submit`),
 * which uses one of the project's attempts.
 */
class ProjectViewModel(private val context: Context, private val session: c) : ViewModel() {
    private val project = MutableLiveData<JsonObject?>()
    private val message = MutableLiveData<String?>()
    private val client = OkHttpClient()
    /**
     * Set by load and sent with every post, so a submit before load sends an empty projectId and
     * an elearningId of -1.
     */
    private var projectId = ""
    private var elearningId = -1

    fun getProject(): LiveData<JsonObject?> = project

    fun getMessage(): LiveData<String?> = message

    fun load(projectId: String?, elearningId: Int) {
        this.projectId = projectId ?: ""
        this.elearningId = elearningId
        call("project-details", null)
    }

    /** Submits the address of the learner's work. */
    fun submit(link: String) {
        if (link.isBlank()) {
            message.value = context.getString(R.string.project_link_missing)
            return
        }
        call("project-submit", link.trim())
    }

    private fun call(endpoint: String, link: String?) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post(endpoint, link) }
            // A reply counts as success only with status 200 and a project object; its optional
            // msg is still shown, for example a confirmation after a submit.
            if (answer?.get("status")?.asInt == 200 && answer.has("project")) {
                project.value = answer.getAsJsonObject("project")
                answer.get("msg")?.let { message.value = it.asString }
            } else {
                // A null answer (any failure in post) or a reply without msg falls back to the
                // project_failed text.
                message.value = answer?.get("msg")?.asString ?: context.getString(R.string.project_failed)
            }
        }
    }

    private fun post(endpoint: String, link: String?): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("elearningId", elearningId.toString())
            .add("projectId", projectId)
        // Only a submission carries submissionUrl; the details call sends just the common fields.
        link?.let { body.add("submissionUrl", it) }
        val url = context.getString(R.string.prod_looper_url) + endpoint
        client.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        com.microsoft.clarity.tb0.a.c("PROJECT", "$endpoint failed", e)
        // Any exception, whether from the network or from a body that is not a JSON object, ends
        // here as null.
        null
    }
}
