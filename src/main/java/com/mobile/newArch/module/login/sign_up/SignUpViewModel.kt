package com.mobile.newArch.module.login.sign_up

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.ep.b0
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * Sign-up with e-mail: the form's own checks (names, address, a password of at least 6
 * characters), then the back end creates the account and signs it in; the phone number page
 * comes next. A new account is to see the interest picker on Home.
 */
class SignUpViewModel(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    data class SignUpState(
        val isCreatePhoneNumber: Boolean = false,
        val isBackToSignInLogin: Boolean = false,
        val isSendErrorMessage: Boolean = false,
        val msg: String = "",
        val isToggleLoading: Boolean = false,
        val isFinishLoading: Boolean = false,
        val isNavigateBasedOnFlow: Boolean = false
    )

    /** The flow that asked for the sign-in. */
    data class OnBoardingState(val flow: l.e.d)

    private val state = MutableLiveData<SignUpState?>()
    private var loading = false

    val signUpState: LiveData<SignUpState?> get() = state

    /** Why the login screen was opened, from the login screen. */
    var loginData: LoginParams = LoginParams()

    val onBoardingState: OnBoardingState get() = OnBoardingState(loginData.h())

    /** The account made, for the phone number page. */
    var socialLogInUser: b0? = null
        private set

    fun start() {
        state.value = null
    }

    fun pause() {}

    /** Back on the page: the loader shows only while the request is under way. */
    fun resume() {
        if (!loading) state.value = SignUpState(isFinishLoading = true)
    }

    fun resetState() {
        state.value = null
    }

    fun onSignIn() {
        state.value = SignUpState(isBackToSignInLogin = true)
    }

    fun signUp(firstName: String, lastName: String, email: String, password: String) {
        val address = email.trim()
        val error = when {
            firstName.isBlank() -> context.getString(R.string.sign_up_name_required)
            !Patterns.EMAIL_ADDRESS.matcher(address).matches() -> context.getString(R.string.enter_valid_email)
            password.length < 6 -> context.getString(R.string.sign_up_password_short)
            else -> null
        }
        if (error != null) {
            state.value = SignUpState(isSendErrorMessage = true, msg = error)
            return
        }
        if (loading) return
        loading = true
        state.value = SignUpState(isToggleLoading = true)
        repository.signUp(address, password, firstName.trim(), lastName.trim()) { result ->
            loading = false
            if (result.ok) {
                session.recommendationsPending = true
                socialLogInUser = b0(address, firstName.trim(), lastName.trim(), l.e.b.EMAIL.b())
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    state.value = SignUpState(isFinishLoading = true)
                    state.value = SignUpState(isCreatePhoneNumber = true)
                }
            } else {
                // On the main thread, so the loader is hidden before the message shows.
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    state.value = SignUpState(isFinishLoading = true)
                    state.value = SignUpState(isSendErrorMessage = true, msg = result.message)
                }
            }
        }
    }
}
