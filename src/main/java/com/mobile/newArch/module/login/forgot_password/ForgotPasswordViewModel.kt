package com.mobile.newArch.module.login.forgot_password

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mobile.simplilearn.R
import com.mobile.simplilearn.content.storage.AppPreferences
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the password-reset e-mail: the back end's forgot-pwd call for the address entered. The
 * state says whether the request is under way, failed (with the message) or done (back to sign-in).
 */
class ForgotPasswordViewModel(private val context: Context) : ViewModel() {
    data class State(val isLoading: Boolean = false, val isNavigateBack: Boolean = false, val isError: Boolean = false, val message: String? = null)

    data class NavEvent(val isPopup: Boolean)

    private val state = MutableLiveData<State?>()
    private val events = MutableLiveData<NavEvent?>()
    private var call: Call? = null
    private var interruptedEmail: String? = null

    val uiState: LiveData<State?> get() = state
    val navEvent: LiveData<NavEvent?> get() = events

    /** The screen opens with no request under way. */
    fun load() {
        state.value = State()
    }

    /** On a tablet the form is centred. */
    fun shouldCenterContainer(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun submit(email: String) {
        if (!email.contains("@")) {
            state.value = State(isError = true, message = context.getString(R.string.enter_valid_email))
            return
        }
        state.value = State(isLoading = true)
        val prefs = AppPreferences.getPreferences(context)
        val url = prefs.getString("API_URL_LOOPER", "") + "forgot-pwd/email/" + URLEncoder.encode(email, "UTF-8")
        interruptedEmail = email
        call = OkHttpClient().newCall(Request.Builder().url(url).build()).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!call.isCanceled()) finish(State(isError = true, message = context.getString(R.string.network_error)))
                }

                override fun onResponse(call: Call, response: Response) {
                    val json = try {
                        response.use { JSONObject(it.body?.string() ?: "{}") }
                    } catch (e: JSONException) {
                        finish(State(isError = true, message = context.getString(R.string.network_error)))
                        return
                    }
                    finish(if (json.optInt("status") == 200) State(isNavigateBack = true, message = json.optString("msg"))
                    else State(isError = true, message = json.optString("msg")))
                }
            })
        }
    }

    private fun finish(result: State) {
        interruptedEmail = null
        state.postValue(result)
        events.postValue(NavEvent(isPopup = false))
    }

    /** Leaving the screen cancels a request under way; coming back sends it again. */
    fun pause() {
        if (interruptedEmail != null) call?.cancel()
    }

    fun resume() {
        val email = interruptedEmail
        if (email != null && call?.isCanceled() == true) submit(email)
    }
}
