package com.microsoft.clarity.webinar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.microsoft.clarity.dp.a
import com.microsoft.clarity.events.WebinarRegistrationEvent
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import com.mobile.simplilearn.content.storage.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A webinar's registration form: name, e-mail, the country (from the country dialog, for its
 * calling code) and phone number, sent to the back end; a signed-in user's name and e-mail are filled in.
 */
class WebinarRegistrationViewModel(private val context: Context, private val session: c) : ViewModel() {
    private val api = SupportApi(context, session)
    private val uiState = MutableLiveData<WebinarRegistrationEvent>()
    val title = MutableLiveData("")
    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val countryLabel = MutableLiveData("")
    val message = MutableLiveData("")
    val registered = MutableLiveData(false)
    private var country: a? = null
    private var webinarId: String? = null
    private var webinarKey: String? = null
    private var webinarAccount: String? = null
    private var webinarPlatform: String? = null
    private var categoryId = -1

    fun setWebinarId(id: String) { webinarId = id }
    fun getWebinarId(): String? = webinarId
    fun setWebinarKey(key: String) { webinarKey = key }
    fun getWebinarKey(): String? = webinarKey
    fun setWebinarAccount(account: String) { webinarAccount = account }
    fun getWebinarAccount(): String? = webinarAccount
    fun setWebinarPlatform(platform: String) { webinarPlatform = platform }
    fun getWebinarPlatform(): String? = webinarPlatform
    fun setCategoryId(id: Int) { categoryId = id }
    fun getCategoryId() = categoryId
    fun getUiState(): LiveData<WebinarRegistrationEvent> = uiState
    fun isWebinarRegistered() = registered.value == true

    /** Fills in the signed-in user and reads the webinar's title and whether the user registered already. */
    fun initialize() {
        if (title.value.isNullOrEmpty()) title.value = webinarKey.orEmpty()
        val prefs = AppPreferences.getPreferences(context)
        if (session.Y() && name.value.isNullOrEmpty()) {
            name.value = session.M()
            email.value = prefs.getString("USER_EMAIL", "").orEmpty()
        }
        onScreenResumed()
    }

    /** Re-reads the webinar while the user has not registered (they may have done so elsewhere). */
    fun onScreenResumed() {
        if (isWebinarRegistered() || webinarId.isNullOrEmpty()) return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { api.get("frs-details", "id" to webinarId.orEmpty()) }.getOrNull() }
            if (answer?.get("status")?.asInt != 200) return@launch
            val data = answer.getAsJsonObject("data")
            title.value = data.get("title").asString
            if (data.get("registered").asBoolean) {
                registered.value = true
                message.value = context.getString(R.string.frs_already_registered)
            }
        }
    }

    fun onCountryClicked() { uiState.value = WebinarRegistrationEvent.countryPicker() }

    fun setCountry(chosen: a) {
        country = chosen
        countryLabel.value = "${chosen.name} (${chosen.a()})"
    }

    fun onOpenLinkClicked() { uiState.value = WebinarRegistrationEvent.openLink() }

    /** Sends the form; the back end checks it and keeps one registration per e-mail. */
    fun register(name: String, email: String, phone: String) {
        this.name.value = name
        this.email.value = email
        uiState.value = WebinarRegistrationEvent.hideKeyboard()
        uiState.value = WebinarRegistrationEvent.loading()
        viewModelScope.launch {
            val answer: JsonObject? = withContext(Dispatchers.IO) {
                runCatching {
                    api.post("frs-webinar-register", "webinarId" to webinarId.orEmpty(), "name" to name, "email" to email,
                        "countryCode" to (country?.a() ?: ""), "phone" to phone)
                }.getOrNull()
            }
            uiState.value = when (answer?.get("status")?.asInt) {
                200 -> WebinarRegistrationEvent.success(answer.get("msg").asString)
                null -> WebinarRegistrationEvent.error(context.getString(R.string.error_occurred))
                else -> WebinarRegistrationEvent.error(answer.get("msg").asString)
            }
        }
    }

    /** Shows the thank-you message; the caller learns of the registration when the screen closes. */
    fun onRegistrationSuccess() {
        registered.value = true
        message.value = context.getString(R.string.frs_thank_you, title.value.orEmpty())
    }
}
