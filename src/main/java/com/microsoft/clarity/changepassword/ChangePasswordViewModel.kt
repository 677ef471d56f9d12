/*
 * Sends a password change to the back end off the main thread and publishes its progress as a
 * state flow of Resource values. changePassword records the passwords for retry, sets Loading and
 * then sets the outcome. setEmail, when called first, overrides the stored e-mail in the request.
 */
package com.microsoft.clarity.changepassword

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.common.Resource
import com.mobile.simplilearn.R
import com.mobile.simplilearn.content.storage.AppPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * Changes the password through the back end's change-password call: for the e-mail given (a
 * sign-in whose password has expired) or else the signed-in user's.
 */
class ChangePasswordViewModel(private val context: Context) : ViewModel() {
    private val state = MutableStateFlow<Resource<ChangePasswordResult>?>(null)
    private var email: String? = null
    /**
     * The last passwords submitted, kept so retry can resend them; until the first changePassword
     * it is null and retry does nothing.
     */
    private var lastRequest: Pair<String, String>? = null

    val uiState: StateFlow<Resource<ChangePasswordResult>?> get() = state

    fun setEmail(email: String?) {
        this.email = email
    }

    fun changePassword(currentPassword: String, newPassword: String) {
        lastRequest = currentPassword to newPassword
        // Set before launching, so the screen disables its submit button at once.
        state.value = Resource.Loading
        viewModelScope.launch {
            // Only transport and parse failures become Error; a reply that parses, even a refusal,
            // is Success with isSuccess false.
            state.value = try {
                withContext(Dispatchers.IO) { request(currentPassword, newPassword) }
            } catch (e: IOException) {
                Resource.Error(context.getString(R.string.network_error))
            } catch (e: JSONException) {
                Resource.Error(context.getString(R.string.network_error))
            }
        }
    }

    /** Sends the last request again after a failure to reach the server. */
    fun retry() {
        lastRequest?.let { changePassword(it.first, it.second) }
    }

    private fun request(currentPassword: String, newPassword: String): Resource<ChangePasswordResult> {
        val prefs = AppPreferences.getPreferences(context)
        // Missing preferences are sent as empty strings.
        val body = FormBody.Builder()
            .add("email", email ?: prefs.getString("USER_EMAIL", "") ?: "")
            .add("userId", prefs.getString("USER_ID", "") ?: "")
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", "") ?: "")
            .add("currentPassword", currentPassword)
            .add("newPassword", newPassword)
            .build()
        val request = Request.Builder().url(prefs.getString("API_URL_LOOPER", "") + "change-password").post(body).build()
        // An empty body parses as "{}", so status reads 0 and the result is a refusal; use closes
        // the response.
        val json = OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
        val ok = json.optInt("status") == 200
        // Navigation is read only on success. Status 200 with "GO_HOME" gives GO_HOME, status 200
        // without a navigation value gives null, and any other status gives null.
        val navigation = json.optString("navigation").takeIf { ok && it.isNotEmpty() }?.let { ChangePasswordNavigation.valueOf(it) }
        return Resource.Success(ChangePasswordResult(ok, ChangePasswordResult.Message(json.optString("msg")), navigation))
    }
}
