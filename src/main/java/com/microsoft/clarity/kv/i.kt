package com.microsoft.clarity.kv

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
 * Course update: loads the release notes of a course's newer version from the back end (looper base,
 * `POST course-update-details`, answer `{"status":200,"update":{...}}`) and moves the learner to it
 * (`POST course-upgrade-upgrade-course`); on success the screen closes so the course page reloads.
 */
class i(private val context: Context, private val session: c) : ViewModel() {

    /** Screen state: f error, d loading, e/b a message, a measure the notes, c finish. */
    class State(
        private val error: Boolean = false,
        private val loading: Boolean = false,
        private val message: String? = null,
        private val measure: Boolean = false,
        private val done: Boolean = false
    ) {
        fun f(): Boolean = error
        fun d(): Boolean = loading
        fun e(): Boolean = message != null
        fun b(): String? = message
        fun a(): Boolean = measure
        fun c(): Boolean = done
    }

    /** What the screen binds: the new version's title, release date and notes, whether it is required. */
    class Details(val title: String, val releaseDate: String, val releaseNotes: String, val forced: Boolean, val collapsed: Boolean)

    private val state = MutableLiveData<State?>()
    private val details = MutableLiveData<Details?>()
    private val client = OkHttpClient()
    private var elearningId = -1
    private var forced = false

    fun k7(): LiveData<State?> = state

    fun getDetails(): LiveData<Details?> = details

    /** The course to update and whether the update is required. */
    fun s7(elearningId: Int, isForced: Boolean) {
        this.elearningId = elearningId
        forced = isForced
    }

    /** Loads the update's details (each time the screen comes back). */
    fun x7() {
        state.value = State(loading = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post("course-update-details") }
            val update = answer?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("update")
            if (update == null) {
                state.value = State(error = true)
                return@launch
            }
            details.value = Details(
                update.get("title").asString, update.get("releaseNoteDate").asString,
                update.get("releaseNotes").asString, forced, false
            )
            state.value = State(measure = true)
        }
    }

    /** The notes take [lineCount] lines: more than four are shown collapsed. */
    fun r7(lineCount: Int) {
        val current = details.value ?: return
        details.value = Details(current.title, current.releaseDate, current.releaseNotes, current.forced, lineCount > 4)
    }

    /** The learner takes the update. */
    fun onUpdateClick() {
        state.value = State(loading = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post("course-upgrade-upgrade-course") }
            state.value = when (answer?.get("status")?.asInt) {
                200 -> State(done = true)
                null -> State(message = context.getString(R.string.update_failed))
                else -> State(message = answer.get("message")?.asString ?: context.getString(R.string.update_failed))
            }
        }
    }

    private fun post(endpoint: String): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("elearningId", elearningId.toString())
            .build()
        val url = context.getString(R.string.prod_looper_url) + endpoint
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        com.microsoft.clarity.tb0.a.c("COURSE_UPDATE", "$endpoint failed", e)
        null
    }
}
