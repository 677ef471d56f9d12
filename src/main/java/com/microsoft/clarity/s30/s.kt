package com.microsoft.clarity.s30

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginParams
import com.microsoft.clarity.ep.b0
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.r
import com.microsoft.clarity.pa0.c

/**
 * State of the login screen, shared by the sign-in fragments it hosts: why the screen was opened
 * (the tracking params and whether it starts on the landing carousel), whether the user signs in or
 * up, the account a social provider gave, and the steps the screen reacts to (signed in, account
 * chosen, notification permission to ask for).
 */
class s(private val context: Context, private val session: c) : ViewModel() {
    private val authState = MutableLiveData<com.microsoft.clarity.v30.a?>()
    private val signInStatus = MutableLiveData<r>()
    private val socialResult = MutableLiveData<r>()
    private val signInTrigger = MutableLiveData<Boolean>()
    private val signUpTrigger = MutableLiveData<Boolean>()
    private var trackingParams = LoginParams()
    private var showOnboarding = true
    private var startsOnLanding = true
    private var loginMode = l.e.a.SIGN_IN
    private var welcomeShown = false
    private var provider = l.e.b.GOOGLE
    private var returnPending = false
    private var country: com.microsoft.clarity.dp.a? = null
    private val events = ArrayList<String>()

    /** The account the social provider gave last, until the sign-in with it has started. */
    var socialLogInUser: b0? = null

    /** Remembers that the landing carousel has been offered, so the next opening starts at sign-up. */
    fun T7() {
        session.loginLandingSeen = true
    }

    /** Asks for the notification permission unless the user refused it before. */
    fun r7() {
        if (!session.notificationPermissionDenied) authState.value = com.microsoft.clarity.v30.a(askNotificationPermission = true)
    }

    fun o3(): LoginParams = trackingParams

    fun K7(params: LoginParams) {
        trackingParams = params
    }

    fun q7(): Boolean = showOnboarding

    fun N7(showOB: Boolean) {
        showOnboarding = showOB
    }

    /** Whether the flow starts on the landing carousel (Back from sign-in returns there). */
    fun M7(startsOnLanding: Boolean) {
        this.startsOnLanding = startsOnLanding
    }

    fun startsOnLanding(): Boolean = startsOnLanding

    /** True until the landing carousel has been shown once. */
    fun o7(): Boolean = !session.loginLandingSeen

    fun D7(): l.e.a = loginMode

    /** Set by the sign-in and sign-up pages as the user switches between them. */
    fun setLoginMode(mode: l.e.a) {
        loginMode = mode
    }

    /** The social provider the login screen signs in with (the last one asked for). */
    fun t7(): l.e.b = provider

    /** True when the device can show the provider's account chooser. */
    fun F7(): Boolean = signin.SocialSignInService.isInstalled()

    /** A new sign-in with the provider starts: the account of the previous one is dropped. */
    fun R7() {
        socialLogInUser = null
    }

    /** The provider gave [user]; the sign-in and sign-up pages go on with it. */
    fun Y7(user: b0) {
        socialLogInUser = user
        socialResult.value = r(true)
    }

    /** Signals the sign-in page to sign in with the social account. */
    fun u7(): MutableLiveData<Boolean> = signInTrigger

    /** Signals the sign-up page to sign up with the social account. */
    fun w7(): MutableLiveData<Boolean> = signUpTrigger

    /** The user asked to sign in with the social provider. */
    fun requestSocialSignIn() {
        signInStatus.value = r(true)
    }

    /** Sets the step the login screen reacts to (signed in, account chosen). */
    fun postAuthState(state: com.microsoft.clarity.v30.a) {
        authState.postValue(state)
    }

    fun n7(): MutableLiveData<com.microsoft.clarity.v30.a?> = authState

    fun y7(): LiveData<r> = signInStatus

    fun B7(): LiveData<r> = socialResult

    /** The welcome sheet of a new account is shown once. */
    fun S7() {
        welcomeShown = true
    }

    fun welcomeShown(): Boolean = welcomeShown

    /** The user refused the notification permission. */
    fun W7() {
        session.notificationPermissionDenied = true
    }

    /** The sign-in has ended with success: the flow state is cleared for a later sign-in. */
    fun J7() {
        socialLogInUser = null
        loginMode = l.e.a.SIGN_IN
        welcomeShown = false
    }
    /** True while a user is signed in (the landing page then goes on to Home). */
    fun getUserSession(): Boolean = session.Y()

    /** A sign-in with [type] was asked for in [mode]: the login screen starts the provider's chooser. */
    private fun startSocial(type: l.e.b, mode: l.e.a) {
        provider = type
        loginMode = mode
        requestSocialSignIn()
    }

    fun I7(mode: l.e.a) = startSocial(l.e.b.GOOGLE, mode)

    fun H7(mode: l.e.a) = startSocial(l.e.b.FACEBOOK, mode)

    fun G7(mode: l.e.a) = startSocial(l.e.b.LINKEDIN, mode)

    /** The user moves on to the e-mail pages: the social account is dropped. */
    fun Q7() {
        socialLogInUser = null
    }

    /** Records a step of the flow (the page the user went to) for tracking. */
    fun V7(event: String) {
        events.add(event)
    }

    fun trackedEvents(): List<String> = events

    fun p7(): Boolean = startsOnLanding

    /** The social account given last (empty when none). */
    fun s7(): b0 = socialLogInUser ?: b0()

    /** Fires when the social account is to be signed in with. */
    fun v7(): LiveData<Boolean> = signInTrigger

    /** A screen opened after the sign-in (pre-sales flow) is to report success when the user comes back. */
    fun L7(pending: Boolean) {
        returnPending = pending
    }

    fun E7(): Boolean = returnPending

    /** The phone number's country, shared by the phone and code pages. */
    fun X7(country: com.microsoft.clarity.dp.a) {
        this.country = country
    }

    fun F2(): com.microsoft.clarity.dp.a? = country
    /** Fires when the social account is to be signed up with. */
    fun x7(): LiveData<Boolean> = signUpTrigger

    /** Where the sign-up sends the login screen next. */
    val loginState = MutableLiveData<com.mobile.newArch.module.login.activity.model.LoginState>()

    /** Why the login screen was opened (the tracking params). */
    val loginData: LoginParams get() = trackingParams
}
