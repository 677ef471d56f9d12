package com.microsoft.clarity.qv

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

/**
 * Interactive content: reports the opened topic to the back end (looper base,
 * `GET topic-progress/topicId/<id>/status/opened/userId/<user>/serverAccessKey/<key>`) and tells
 * the screen when the content asks to be closed.
 */
class j(private val context: Context, private val session: c) : ViewModel() {

    /** Screen event: a() is true when the content asks to go back. */
    class Event(private val back: Boolean) {
        fun a(): Boolean = back
    }

    private val events = MutableLiveData<Event?>()
    private val client = OkHttpClient()

    fun j7(): LiveData<Event?> = events

    /** The topic [topicId] was opened: its progress is recorded. */
    fun k7(topicId: Int) {
        val url = context.getString(R.string.prod_looper_url) + "topic-progress/topicId/" + topicId + "/status/opened/userId/" +
            URLEncoder.encode(session.getUserId(), "UTF-8") + "/serverAccessKey/" + URLEncoder.encode(session.getServerAccessKey(), "UTF-8")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().close()
            } catch (e: Exception) {
                com.microsoft.clarity.tb0.a.c("INTERACTIVE", "progress of topic $topicId not sent", e)
            }
        }
    }

    /** The content asked to close (its back button). */
    fun onContentClosed() {
        events.value = Event(true)
    }
}
