package com.microsoft.clarity.j40

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.dp.a
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * The code page: the number the code went to, the code typed (all its digits are needed), the
 * back end's check of it, and sending a new code once the resend timer has run out.
 */
class l(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    private val state = MutableLiveData<com.microsoft.clarity.m40.a?>()
    private val timerText = MutableLiveData<String>()
    private val canResend = MutableLiveData(false)
    private var number: a? = null
    private var params = LoginParams()
    private var busy = false

    fun u7(): LiveData<com.microsoft.clarity.m40.a?> = state

    fun timerText(): LiveData<String> = timerText

    fun canResend(): LiveData<Boolean> = canResend

    /** The number the code went to, and why the login screen was opened. */
    fun K7(number: a?, params: LoginParams) {
        this.number = number
        this.params = params
        state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.TIMER)
    }

    /** The number the code went to, as shown on the page. */
    fun numberText(): String = number?.let { "${it.a()} ${it.phone}" }.orEmpty()

    fun o3(): LoginParams = params

    fun G1(): l.e.a = l.e.a.SIGN_UP

    fun L7(millisUntilFinished: Long) {
        canResend.value = false
        timerText.value = context.getString(R.string.otp_resend_in, millisUntilFinished / 1000)
    }

    /** The resend timer has run out: a new code can be asked for. */
    fun H7() {
        canResend.value = true
        timerText.value = ""
    }

    fun verify(code: String) {
        val sent = number ?: return
        if (code.length < DIGITS) {
            state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.INCOMPLETE)
            return
        }
        if (busy) return
        busy = true
        state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.LOADING)
        repository.verifyOtp(sent.callingCode, sent.phone, code) { result ->
            busy = false
            answer(
                if (result.ok) com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.VERIFIED)
                else com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.WRONG_CODE, result.message)
            )
        }
    }

    /** Sends a new code to the same number. */
    fun resend() {
        val sent = number ?: return
        if (busy || canResend.value != true) return
        busy = true
        state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.LOADING)
        repository.sendOtp(sent.callingCode, sent.phone) { result ->
            busy = false
            answer(
                if (result.ok) com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.CODE_SENT)
                else com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.SEND_FAILED, result.message)
            )
        }
    }

    /** The back end's answer on the main thread, after the loaded state, so the loader is hidden before it shows. */
    private fun answer(next: com.microsoft.clarity.m40.a) = android.os.Handler(android.os.Looper.getMainLooper()).post {
        state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.LOADED)
        state.value = next
    }

    fun onChangeNumber() {
        state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.CHANGE_NUMBER)
    }

    /** Retry from the retry dialog: a new code for the number. */
    fun y7(email: String, token: String) {
        canResend.value = true
        resend()
    }

    fun n7(): String? = session.M().split(" ", limit = 2).getOrNull(0)

    fun o7(): String? = session.M().split(" ", limit = 2).getOrNull(1)

    /** A verified account that has given its profile details goes Home; a new one goes on to them. */
    fun p7(): Boolean = session.onboardingDetailsCompleted()

    fun j7() {
        state.value = null
    }

    fun E7() {}

    /** Back on the page: the loader shows only while a request is under way. */
    fun J7() {
        if (!busy) state.value = com.microsoft.clarity.m40.a(com.microsoft.clarity.m40.a.LOADED)
    }

    companion object {
        /** The digits of a code, as the code field takes them. */
        const val DIGITS = 4
    }
}
