package com.microsoft.clarity.r40

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * The e-mail sign-in page: the form's own check of the address and password, the back end's
 * sign-in, and where the page goes after it (Home, the enterprise sign-in for an enterprise
 * user, or the change-password form for an expired password).
 */
class g(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    private val events = MutableLiveData<com.microsoft.clarity.u40.b?>()
    private val progress = MutableLiveData<com.microsoft.clarity.u40.a?>()
    private val passwordShown = MutableLiveData(false)
    private val emailError = MutableLiveData<String?>()
    private val passwordError = MutableLiveData<String?>()
    private var params = LoginParams()
    private var enterpriseUser: f0? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var loading = false

    fun X7(params: LoginParams) {
        this.params = params
    }

    fun o3(): LoginParams = params

    fun G7(): LiveData<com.microsoft.clarity.u40.b?> = events

    fun x7(): LiveData<com.microsoft.clarity.u40.a?> = progress

    fun E7(): LiveData<Boolean> = passwordShown

    fun emailError(): LiveData<String?> = emailError

    fun passwordError(): LiveData<String?> = passwordError

    /** On a tablet the form is centred. */
    fun L7(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The account signed in with has been through the onboarding (its profile details are given). */
    fun y7(): Boolean = session.onboardingDetailsCompleted()

    /** The learner has picked the interest categories already. */
    fun v7(): Boolean = !session.recommendationsPending

    fun u7(): String? = firstName

    fun w7(): String? = lastName

    /** The enterprise user to sign in through the organisation, when the account is one. */
    fun F7(): f0? = enterpriseUser

    fun togglePassword() {
        passwordShown.value = passwordShown.value != true
    }

    fun onForgotPassword() {
        events.value = com.microsoft.clarity.u40.b(forgotPassword = true)
    }

    fun onBack() {
        events.value = com.microsoft.clarity.u40.b(back = true)
    }

    /**
     * Checks the form first: an empty or malformed address, or an empty password, is shown on its
     * field and nothing is sent. Otherwise the back end checks the password.
     */
    fun signIn(email: String, password: String) {
        val address = email.trim()
        emailError.value = when {
            address.isEmpty() -> context.getString(R.string.sign_in_email_required)
            !Patterns.EMAIL_ADDRESS.matcher(address).matches() -> context.getString(R.string.enter_valid_email)
            else -> null
        }
        passwordError.value = if (password.isEmpty()) context.getString(R.string.sign_in_password_required) else null
        if (emailError.value != null || passwordError.value != null || loading) return
        send(address, password)
    }

    private fun send(email: String, password: String) {
        loading = true
        progress.value = com.microsoft.clarity.u40.a(true)
        repository.signIn(email, password) { result ->
            loading = false
            progress.postValue(com.microsoft.clarity.u40.a(false))
            val data = result.data?.optJSONObject("data")
            if (!result.ok) {
                // An expired password is to be changed before the account can sign in.
                events.postValue(
                    if (result.data?.optBoolean("isPasswordExpired") == true)
                        com.microsoft.clarity.u40.b(changePassword = true, title = result.data.optString("title"), email = email, message = result.message)
                    else com.microsoft.clarity.u40.b(error = result.message)
                )
                return@signIn
            }
            val name = data?.optString("userName").orEmpty().split(" ", limit = 2)
            firstName = name.getOrNull(0)
            lastName = name.getOrNull(1)
            if (data != null && data.optInt("isAffiliateUser") == 1) {
                enterpriseUser = f0(email, data.optString("userName"), data.optInt("affiliateId"), data.optString("affiliateName"))
                events.postValue(com.microsoft.clarity.u40.b(enterprise = true))
            } else {
                events.postValue(com.microsoft.clarity.u40.b(signedIn = true))
            }
        }
    }

    /** Leaving the page: an event already acted on is not acted on again on return. */
    fun R7() {
        events.value = null
    }

    /** Back on the page: the loader shows only while a request is under way. */
    fun T7() {
        if (!loading) progress.value = com.microsoft.clarity.u40.a(false)
    }
}
