package com.mobile.newArch.module.login.onboarding_details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
 * The profile details asked after sign-up, page by page (names, experience, goal, weekly time),
 * sent to the back end once the last page is answered; then the flow goes on to the category picker.
 */
class OnboardingDetailsViewModel(private val context: Context) : ViewModel() {

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Success : State()
        data class Error(val message: String) : State()
    }

    /** A value handed out once: a(), the content, gives null after the first read. */
    class Event<out T>(private val content: T) {
        private var handled = false

        fun a(): T? = if (handled) null else content.also { handled = true }
    }

    /** The course the sign-in was started from; a free one (or none) leads home. */
    class Course(val isFreeCourse: Boolean)

    private val prefs = AppPreferences.getPreferences(context)
    private val state = MutableStateFlow<State>(State.Idle)
    val stateFlow: StateFlow<State> = state

    /** true while the details are being sent (the Next button is then disabled). */
    val buttonEnabled = MutableLiveData<Event<Boolean>>()
    val overlayVisibility = MutableLiveData(false)
    val navigateHomeEvent = MutableLiveData<Event<Boolean>>()
    val showToastEvent = MutableLiveData<Event<Boolean>>()

    private var firstNameValue = ""
    private var lastNameValue = ""
    private var signupFlow = false
    private var loginFlow = false
    private val answers = sortedMapOf<Int, String>()

    val isSignupFlow: Boolean get() = signupFlow
    val isLoginFlow: Boolean get() = loginFlow

    fun setFirstName(name: String) { firstNameValue = name.trim() }
    fun setLastName(name: String) { lastNameValue = name.trim() }
    fun getFirstName(): String = firstNameValue
    fun getLastName(): String = lastNameValue
    fun setSignupFlow(signup: Boolean) { signupFlow = signup }
    fun setLoginFlow(login: Boolean) { loginFlow = login }

    /** A returning user outside the sign-up and sign-in flows who has given the details goes straight home. */
    fun shouldOpenHome(): Boolean = !signupFlow && !loginFlow && isOnboardingCompleted()

    fun isOnboardingCompleted(): Boolean = prefs.getBoolean("ONBOARDING_DETAILS_COMPLETED", false)

    fun getCourse(): Course = Course(prefs.getBoolean("LOGIN_COURSE_IS_FREE", true))

    /** Set while the course page waits for the sign-in to end; it then goes on by itself. */
    fun isPreSalesLoginPending(): Boolean = prefs.getBoolean("PRE_SALES_LOGIN_PENDING", false)

    /** The answer chosen on the page at [page]. */
    fun setAnswer(page: Int, answer: String) { answers[page] = answer }

    fun getAnswer(page: Int): String? = answers[page]

    /** Sends the details; success stores them and moves on, a refusal shows a toast. */
    fun submit() {
        if (state.value == State.Loading) return
        state.value = State.Loading
        buttonEnabled.value = Event(true)
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { send() }
            } catch (e: IOException) {
                State.Error(e.message ?: "")
            } catch (e: JSONException) {
                State.Error(e.message ?: "")
            }
            buttonEnabled.value = Event(false)
            state.value = result
            if (result is State.Success) {
                navigateHomeEvent.value = Event(true)
            } else {
                showToastEvent.value = Event(true)
            }
        }
    }

    private fun send(): State {
        val body = FormBody.Builder()
            .add("userId", prefs.getString("USER_ID", "") ?: "")
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", "") ?: "")
            .add("firstName", firstNameValue)
            .add("lastName", lastNameValue)
            .add("experience", answers[1] ?: "")
            .add("goal", answers[2] ?: "")
            .add("weeklyHours", answers[3] ?: "")
            .build()
        val request = Request.Builder().url(prefs.getString("API_URL_LOOPER", "") + "update-onboarding-details").post(body).build()
        val json = OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
        if (json.optInt("status") != 200) return State.Error(json.optString("msg"))
        prefs.edit()
            .putString("USER_NAME", "$firstNameValue $lastNameValue".trim())
            .putBoolean("ONBOARDING_DETAILS_COMPLETED", true)
            .apply()
        return State.Success
    }
}
