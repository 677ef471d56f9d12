package com.microsoft.clarity.y50

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.microsoft.clarity.c60.a
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The notification inbox: loads the signed-in user's notifications from the back end, shows the
 * loader meanwhile, and on a tap marks the notification clicked and hands its deep link to the
 * screen (A7) to return to the caller.
 */
class i(private val context: Context, private val session: c) : ViewModel() {

    private val state = MutableLiveData<a?>()
    val items = MutableLiveData<List<NotificationItem>>(emptyList())

    /** True when the list is loaded and has no notification. */
    val isEmpty = MutableLiveData(false)

    /** Message shown when the list is empty or could not be loaded. */
    val emptyMessage = MutableLiveData(context.getString(R.string.notifications_empty))

    val adapter = NotificationListAdapter { onNotificationClicked(it) }

    private var selectedDeepLink = ""
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    /** The screen's state. */
    fun D7(): LiveData<a?> = state

    /** The deep link of the notification last tapped ("" when none). */
    fun A7(): String = selectedDeepLink

    /** Loads (again) the notifications; the screen calls this each time it comes to the front. */
    fun F7() {
        if (!session.Y()) {
            items.value = emptyList()
            isEmpty.value = true
            return
        }
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { runCatching { fetch() }.getOrNull() }
            if (loaded == null) {
                emptyMessage.value = context.getString(R.string.notifications_not_loaded)
            } else {
                emptyMessage.value = context.getString(R.string.notifications_empty)
                items.value = loaded.sortedByDescending { it.date }
            }
            isEmpty.value = items.value.isNullOrEmpty()
            state.value = a(hideLoader = true)
        }
    }

    /** The back arrow of the screen's bar. */
    fun onBackClicked() {
        state.value = a(close = true)
    }

    private fun onNotificationClicked(item: NotificationItem) {
        items.value = items.value?.map { if (it.id == item.id) it.copy(isSeen = true, isClicked = true) else it }
        viewModelScope.launch(Dispatchers.IO) { runCatching { markClicked(item.id) } }
        if (item.deepLink.isNotBlank()) {
            selectedDeepLink = item.deepLink
            state.value = a(deepLinkChosen = true)
        }
    }

    /** GET looper get-notifications?userId&serverAccessKey: {"status":200,"data":[NotificationItem...]}. */
    private fun fetch(): List<NotificationItem>? {
        val url = (context.getString(R.string.prod_looper_url) + "get-notifications").toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("userId", session.getUserId())
            ?.addQueryParameter("serverAccessKey", session.getServerAccessKey())
            ?.build() ?: return null
        http.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val body = response.body?.string() ?: return null
            val json = JsonParser.parseString(body).asJsonObject
            if (json.get("status")?.asInt != 200) return null
            val data = json.getAsJsonArray("data") ?: return emptyList()
            return data.map { Gson().fromJson(it, NotificationItem::class.java) }
        }
    }

    /** POST looper mark-notification-read (userId, serverAccessKey, notificationId). */
    private fun markClicked(id: String) {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("notificationId", id)
            .build()
        http.newCall(Request.Builder().url(context.getString(R.string.prod_looper_url) + "mark-notification-read").post(body).build())
            .execute().close()
    }
}
