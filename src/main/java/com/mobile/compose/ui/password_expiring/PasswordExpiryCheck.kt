package com.mobile.compose.ui.password_expiring

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mobile.compose.ui.password_expired.PasswordExpiredActivity
import com.mobile.newArch.module.MyApplication
import com.mobile.simplilearn.content.storage.AppPreferences
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the back end how long the signed-in user's password has left: when it is near expiry the
 * application queues the "expires soon" reminder for the screen in front; when it has expired the
 * session ends and the "password expired" screen replaces the task. A failed call leaves everything as it is.
 */
class PasswordExpiryCheck(private val context: Context) {

    fun start() {
        val prefs = AppPreferences.getPreferences(context)
        val userId = prefs.getString("USER_ID", null)
        val accessKey = prefs.getString("SERVER_ACCESS_KEY", null)
        val base = prefs.getString("API_URL_LOOPER", null)
        if (userId.isNullOrEmpty() || accessKey.isNullOrEmpty() || base.isNullOrEmpty()) return
        Thread({
            val status = try {
                val body = FormBody.Builder().add("userId", userId).add("serverAccessKey", accessKey).build()
                val request = Request.Builder().url(base + "get-password-status").post(body).build()
                OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
            } catch (e: Exception) {
                null
            }
            val data = status?.takeIf { it.optInt("status") == 200 }?.optJSONObject("data") ?: return@Thread
            Handler(Looper.getMainLooper()).post { onStatus(data) }
        }, "PasswordExpiryCheck").start()
    }

    private fun onStatus(data: JSONObject) {
        when {
            data.optBoolean("isExpired") -> {
                // The session ends here: the account signs in again only after its password is changed.
                com.microsoft.clarity.pa0.c(context).clearSignIn()
                context.startActivity(
                    PasswordExpiredActivity.launcher.createIntent(context, data.optString("title"), data.optString("description"))
                )
            }
            data.optBoolean("isExpiringSoon") ->
                (context.applicationContext as? MyApplication)?.queuePasswordMessage(data.optString("message"))
        }
    }
}
