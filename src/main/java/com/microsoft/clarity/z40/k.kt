package com.microsoft.clarity.z40

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.c50.b
import com.microsoft.clarity.ep.b0
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * The social sign-in page: its buttons (a provider, e-mail, sign-up, back), and the back end's
 * sign-in with the account a provider gave, which goes Home, or on to the enterprise sign-in for
 * an enterprise account.
 */
class k(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    private val result = MutableLiveData<b?>()
    private val loader = MutableLiveData<com.microsoft.clarity.c50.a?>()
    private var params = LoginParams()
    private var startsOnLanding = true
    private var enterpriseUser: f0? = null
    private var lastUser: b0? = null
    private var firstName = ""
    private var lastName = ""

    /** The page opens with nothing to act on. */
    fun u7() {
        result.value = null
    }

    fun t7(): LiveData<b?> = result

    fun n7(): LiveData<com.microsoft.clarity.c50.a?> = loader

    fun K7(params: LoginParams, startsOnLanding: Boolean) {
        this.params = params
        this.startsOnLanding = startsOnLanding
    }

    fun o3(): LoginParams = params

    fun onGoogle() = act(b.GOOGLE)

    fun onFacebook() = act(b.FACEBOOK)

    fun onLinkedIn() = act(b.LINKEDIN)

    fun onEmail() = act(b.EMAIL)

    fun onSignUp() = act(b.SIGN_UP)

    fun onBack() = act(b.BACK)

    private fun act(kind: Int) {
        result.value = b(kind)
    }

    /** The page has acted on the last result. */
    fun F7() {
        result.value = null
    }

    /** Signs in with the account the provider gave; one without an e-mail is refused here. */
    fun v7(user: b0) {
        lastUser = user
        if (user.b().isEmpty()) {
            result.value = b(b.MESSAGE, context.getString(R.string.ssi_no_email))
            return
        }
        loader.value = com.microsoft.clarity.c50.a(true)
        repository.socialSignIn(user) { answer ->
            loader.postValue(com.microsoft.clarity.c50.a(false))
            val data = answer.data?.optJSONObject("data")
            when {
                answer.ok && data != null && data.optInt("isAffiliateUser") == 1 -> {
                    enterpriseUser = f0(user.b(), data.optString("userName"), data.optInt("affiliateId"), data.optString("affiliateName"))
                    result.postValue(b(b.ENTERPRISE_ACCOUNT))
                }
                answer.ok -> {
                    firstName = user.firstName
                    lastName = user.lastName
                    result.postValue(b(b.SIGNED_IN))
                }
                answer.data == null -> result.postValue(b(b.RETRY, answer.message, TAG))
                else -> result.postValue(b(b.ERROR, answer.message, TAG))
            }
        }
    }

    /** Tries the sign-in again with the account given last (its e-mail and token). */
    fun x7(email: String, token: String) {
        val user = lastUser
        v7(if (user != null && user.b() == email) user else b0(email = email, socialToken = token))
    }

    fun I7(user: b0) = v7(user)

    /** The enterprise account the sign-in found. */
    fun s7(): f0? = enterpriseUser

    /** The account has been through the onboarding (its profile details are given). */
    fun p7(): Boolean = session.onboardingDetailsCompleted()

    /** The learner has picked the interest categories already. */
    fun l7(): Boolean = !session.recommendationsPending

    fun k7(): String = firstName

    fun m7(): String = lastName

    /** The user is signed in already (a retry then only confirms it). */
    fun r7(): Boolean = session.Y()

    fun w7(): Boolean = false

    fun o7(): Boolean = false

    companion object {
        private const val TAG = "social_sign_in"
    }
}
