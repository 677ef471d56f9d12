package com.microsoft.clarity.db0

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.microsoft.clarity.ep.b0
import com.microsoft.clarity.lb0.l

/**
 * Social sign-in helper: asks the provider's sign-in service for an account, turns what it gives
 * back into a [b0] and reports each step to the hosting screen's [a].
 */
class g {
    private var activity: Activity? = null
    private var callback: a? = null
    private val callbacks = Callbacks()

    /** Results of activities a provider started itself, which the host passes on from onActivityResult. */
    inner class Callbacks {
        /** True when the result was a provider's and has been handled. */
        fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            if (requestCode != REQUEST_SIGN_IN || resultCode != Activity.RESULT_OK || data == null) return false
            e(l.e.b.GOOGLE, data)
            return true
        }
    }

    fun a(): Callbacks = callbacks

    /** Signs out of [type], so the chooser is shown again on the next sign-in. */
    fun b(type: l.e.b, activity: Activity) {
        if (type == l.e.b.GOOGLE) Identity.getSignInClient(activity).signOut()
    }

    /** Starts a sign-in with [type]; [callback] hears of the chooser, the account or the failure. */
    fun d(type: l.e.b, activity: Activity, callback: a) {
        this.activity = activity
        this.callback = callback
        callback.i()
        // The provider's chooser hands back the account on the device, or none.
        signin.SocialSignInService.choose(type.b()) { account ->
            callback.hideProgress()
            if (account == null) callback.u(true)
            else callback.k(b0(email = account.email, firstName = account.firstName, lastName = account.lastName, socialKey = type.b(), socialToken = account.token))
        }
    }

    /** Reads the account from a chooser's result [data] and hands it to the screen that started the sign-in. */
    fun e(type: l.e.b, data: Intent) {
        val host = activity ?: return
        val listener = callback ?: return
        try {
            val credential = Identity.getSignInClient(host).getSignInCredentialFromIntent(data)
            listener.k(
                b0(
                    email = credential.id,
                    firstName = credential.givenName ?: credential.displayName.orEmpty(),
                    lastName = credential.familyName.orEmpty(),
                    socialKey = type.b(),
                    socialToken = credential.googleIdToken.orEmpty()
                )
            )
        } catch (e: ApiException) {
            listener.u(false)
        }
    }

    companion object {
        /** The request code of a chooser started with startActivityForResult. */
        const val REQUEST_SIGN_IN = 101
    }
}
