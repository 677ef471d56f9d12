package com.microsoft.clarity.downloads

import android.content.Context
import com.google.gson.Gson
import com.microsoft.clarity.api.ApiResponse
import com.mobile.simplilearn.R
import com.mobile.simplilearn.content.storage.AppPreferences
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The back-end calls of the download work, on the looper base URL the session keeps (else the
 * app's own), signed in as the session's user.
 */
class SLApiService(context: Context) {
    val appContext: Context = context.applicationContext
    private val client = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .build()

    /**
     * POST get-signed-url (userId, serverAccessKey, topicId): the answer's data is the topic's
     * master-playlist URL signed for CloudFront. An HTTP error is delivered as onError.
     */
    fun getSignedUrl(topicId: Int): Observable<ApiResponse> = Observable.fromCallable {
        val prefs = AppPreferences.getPreferences(appContext)
        val body = FormBody.Builder()
            .add("userId", prefs.getString("USER_ID", null).orEmpty())
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null).orEmpty())
            .add("topicId", topicId.toString())
            .build()
        val request = Request.Builder().url(looperUrl() + "get-signed-url").post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful || text == null) {
                throw IOException("get-signed-url: HTTP " + response.code)
            }
            Gson().fromJson(text, ApiResponse::class.java)
        }
    }

    private fun looperUrl(): String {
        val stored = AppPreferences.getPreferences(appContext).getString("API_URL_LOOPER", null)
        return if (stored.isNullOrEmpty()) appContext.getString(R.string.live_server_url_looper) else stored
    }
}
