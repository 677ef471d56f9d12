package com.microsoft.clarity.xy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.lb0.l

/**
 * The enterprise sign-in: the enterprise account the sign-in found (m7) and the flow that asked
 * for the sign-in (l7). Its pages end it by going back or by confirming the account.
 */
class i : ViewModel() {
    private val auth = MutableLiveData<com.microsoft.clarity.az.a?>()
    private val loading = MutableLiveData<com.microsoft.clarity.az.b?>()
    private var flow: l.e.d = l.e.d.NORMAL
    private var userInfo: f0? = null

    fun j7(): LiveData<com.microsoft.clarity.az.a?> = auth

    fun k7(): LiveData<com.microsoft.clarity.az.b?> = loading

    fun l7(): l.e.d = flow

    fun m7(): f0? = userInfo

    fun p7(flow: l.e.d) {
        this.flow = flow
    }

    fun q7(userInfo: f0) {
        this.userInfo = userInfo
    }

    /** The flows that opened the login screen for a result get it; the others go on to Home. */
    fun returnsResult(): Boolean = flow == l.e.d.PRE_SALES || flow == l.e.d.PRICING_TIER || flow == l.e.d.HELP_SUPPORT

    /** The user confirmed the enterprise account. */
    fun confirm() {
        auth.value = com.microsoft.clarity.az.a(signedIn = true)
    }

    fun back() {
        auth.value = com.microsoft.clarity.az.a(back = true)
    }
}
