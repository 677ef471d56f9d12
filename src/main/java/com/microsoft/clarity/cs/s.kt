package com.microsoft.clarity.cs

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.content.storage.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The account screen's view model: the page shown (the account itself, phone-number or e-mail
 * verification) with its title, the signed-in user, whether the log-out confirmation is open,
 * and signing out.
 */
@HiltViewModel
class s @Inject constructor(
    @ApplicationContext private val context: Context,
    private val session: c
) : ViewModel() {

    /** What the screen keeps across its re-creation. */
    class State {
        var logoutConfirmShown: Boolean = false

        /** True while the log-out confirmation is open. */
        fun d0(): Boolean = logoutConfirmShown
    }

    private val state = State()
    private val page = MutableLiveData(Pair<String?, Int>(null, PAGE_ACCOUNT))

    fun O7(): State = state

    /** Records whether the log-out confirmation is open. */
    fun z7(shown: Boolean) {
        state.logoutConfirmShown = shown
    }

    /** The page shown: its title (null: the screen's own) and its id. */
    fun V7(): LiveData<Pair<String?, Int>> = page

    fun D7(): Int = PAGE_ACCOUNT

    fun N7(): Int = PAGE_VERIFY_PHONE

    fun M7(): Int = PAGE_VERIFY_EMAIL

    /** Leaves phone-number verification for the account page. */
    fun C7() {
        page.value = Pair(null, PAGE_ACCOUNT)
    }

    /** Leaves e-mail verification for the account page. */
    fun Y7() {
        page.value = Pair(null, PAGE_ACCOUNT)
    }

    /** Shows a page, with its title. */
    fun openPage(id: Int, title: String?) {
        page.value = Pair(title, id)
    }

    fun isSignedIn(): Boolean = session.Y()

    fun userName(): String = prefs().getString("USER_DISPLAY_NAME", null)
        .takeUnless { it.isNullOrEmpty() } ?: prefs().getString("USER_NAME", "").orEmpty()

    fun userEmail(): String = prefs().getString("USER_EMAIL", "").orEmpty()

    /**
     * Ends the session on this device (the signed-in flag, user id and access key) and tells every
     * open screen and the download work to finish.
     */
    fun logout() {
        prefs().edit().putBoolean("LOGGED_IN", false).remove("USER_ID").remove("SERVER_ACCESS_KEY").apply()
        context.sendBroadcast(Intent(LOGOUT_FINISH_SCREEN).setPackage(context.packageName))
    }

    /** The verification page's last message (sent, verified or the back end's reason). */
    val verifyMessage = MutableLiveData("")

    /** True once the page's phone number or e-mail is verified. */
    val verified = MutableLiveData(false)

    private val api by lazy { com.mobile.newArch.module.help_support.SupportApi(context, session) }

    /** The page's channel for the back end: "phone" or "email". */
    fun channelOf(pageId: Int): String = if (pageId == PAGE_VERIFY_PHONE) "phone" else "email"

    /** Reads whether the channel is verified already (and the verified phone number). */
    fun loadContacts(channel: String) {
        verified.value = false
        verifyMessage.value = ""
        call({ api.get("account-contacts") }) { data ->
            val contacts = data.getAsJsonObject("data")
            verified.value = contacts.get(channel + "Verified").asBoolean
            if (verified.value == true) {
                verifyMessage.value = if (channel == "phone") contacts.get("phone").asString else contacts.get("email").asString
            }
        }
    }

    /** Asks the back end to send a code to the phone number (with its calling code) or the account's e-mail. */
    fun sendCode(channel: String, countryCode: String, phone: String) {
        call({ api.post("send-verification-code", "channel" to channel, "countryCode" to countryCode, "phone" to phone) }) {
            verifyMessage.value = it.get("msg").asString
        }
    }

    /** Checks the code typed; the right one marks the channel verified. */
    fun verifyCode(channel: String, code: String) {
        call({ api.post("verify-code", "channel" to channel, "code" to code) }) {
            verified.value = true
            verifyMessage.value = it.get("msg").asString
        }
    }

    private fun call(request: () -> com.google.gson.JsonObject, onOk: (com.google.gson.JsonObject) -> Unit) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching(request).getOrNull() }
            when (answer?.get("status")?.asInt) {
                200 -> onOk(answer)
                null -> verifyMessage.value = context.getString(com.mobile.simplilearn.R.string.account_verify_failed)
                else -> verifyMessage.value = answer.get("msg").asString
            }
        }
    }

    private fun prefs() = AppPreferences.getPreferences(context)

    companion object {
        const val PAGE_ACCOUNT = 0
        const val PAGE_VERIFY_PHONE = 1
        const val PAGE_VERIFY_EMAIL = 2
        const val LOGOUT_FINISH_SCREEN = "com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"
    }
}
