package com.mobile.newArch.module.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.pa0.c

/**
 * Decides where the splash goes: with a stored session to home, else to sign-in, carrying the deep
 * link the app was opened with (a push or a Branch link) for the next screen.
 */
class SplashViewModel(context: Context, owner: Any?) : ViewModel() {
    private val session = c(context)
    private val state = MutableLiveData<SplashState?>()
    private var branchDeeplink: String? = null
    private var forceNewBranchSession = false

    fun getSplashState(): LiveData<SplashState?> = state

    fun getBranchDeeplink(): String? = branchDeeplink

    /** A deep link from a push asks home for a new Branch session of its own. */
    fun getForceNewBranchSession(): Boolean = forceNewBranchSession

    fun onSplashRequest(deeplink: String? = null) {
        branchDeeplink = deeplink?.takeIf { it.isNotEmpty() }
        forceNewBranchSession = branchDeeplink != null
        state.value = SplashState(session.Y())
    }
}

/** Whether a signed-in session is available on this device. */
class SplashState(private val available: Boolean) {
    fun isAvailable(): Boolean = available

    fun isNotAvailable(): Boolean = !available
}
