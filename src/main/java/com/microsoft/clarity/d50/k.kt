package com.microsoft.clarity.d50

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.ep.b0
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.g50.b
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * The social sign-up page: its buttons (a provider, e-mail, sign-in, terms), and the back end's
 * sign-up with the account a provider gave; a new account goes on to the phone number, an
 * enterprise one to the enterprise sign-in.
 */
class k(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    private val state = MutableLiveData<b?>()
    private val loader = MutableLiveData<com.microsoft.clarity.g50.a?>()
    private var params = LoginParams()
    private var startsOnLanding = true
    private var enterpriseUser: f0? = null
    private var firstName = ""
    private var lastName = ""

    fun r7() {
        state.value = null
    }

    fun q7(): LiveData<b?> = state

    fun n7(): LiveData<com.microsoft.clarity.g50.a?> = loader

    fun E7(params: LoginParams, startsOnLanding: Boolean) {
        this.params = params
        this.startsOnLanding = startsOnLanding
    }

    fun o3(): LoginParams = params

    fun onGoogle() = act(b.GOOGLE)

    fun onFacebook() = act(b.FACEBOOK)

    fun onLinkedIn() = act(b.LINKEDIN)

    fun onEmail() = act(b.EMAIL)

    fun onSignIn() = act(b.SIGN_IN)

    fun onTerms() = act(b.TERMS)

    private fun act(kind: Int) {
        state.value = b(kind)
    }

    /** The page has acted on the last state. */
    fun A7() {
        state.value = null
    }

    /** Signs up with the account the provider gave; one without an e-mail is refused here. */
    fun D7(user: b0) {
        if (user.b().isEmpty()) {
            state.value = b(b.ERROR, context.getString(R.string.ssi_no_email))
            return
        }
        firstName = user.firstName
        lastName = user.lastName
        loader.value = com.microsoft.clarity.g50.a(true)
        repository.socialSignIn(user) { answer ->
            loader.postValue(com.microsoft.clarity.g50.a(false))
            val data = answer.data?.optJSONObject("data")
            when {
                answer.ok && data != null && data.optInt("isAffiliateUser") == 1 -> {
                    enterpriseUser = f0(user.b(), data.optString("userName"), data.optInt("affiliateId"), data.optString("affiliateName"))
                    state.postValue(b(b.ENTERPRISE))
                }
                answer.ok -> {
                    firstName = user.firstName
                    lastName = user.lastName
                    session.recommendationsPending = true
                    state.postValue(b(b.PHONE))
                }
                answer.data == null -> state.postValue(b(b.CONSENT, answer.message, context.getString(R.string.ssu_retry_title)))
                else -> state.postValue(b(b.ERROR, answer.message))
            }
        }
    }

    /** Tries the sign-up again with the account given last (its e-mail and token). */
    fun t7(email: String, token: String) = D7(b0(email = email, firstName = firstName, lastName = lastName, socialToken = token))

    /** The enterprise account the sign-up found. */
    fun p7(): f0? = enterpriseUser

    /** The country of the phone number page: the user's country, else none chosen yet. */
    fun F2(): com.microsoft.clarity.dp.a = com.microsoft.clarity.dp.a()

    /** The account has been through the onboarding (its profile details are given); a new one has not. */
    fun o7(): Boolean = session.onboardingDetailsCompleted()

    fun l7(): Boolean = !session.recommendationsPending

    fun k7(): String = firstName

    fun m7(): String = lastName
}
