package com.microsoft.clarity.g50

/**
 * What the social sign-up page is to do next: n() sign up with Google, m() with Facebook,
 * l() with LinkedIn, k() sign up with e-mail, d() go on to the phone number, h() ask for consent
 * (title j(), message a()), e()/f() go to the sign-in page, i() show the error a(), g() open the
 * terms, o() open the enterprise sign-in, b() signed in, c() go where the flow asks.
 */
class b(private val kind: Int, private val message: String = "", private val title: String = "") {
    fun n(): Boolean = kind == GOOGLE

    fun m(): Boolean = kind == FACEBOOK

    fun l(): Boolean = kind == LINKEDIN

    fun k(): Boolean = kind == EMAIL

    fun d(): Boolean = kind == PHONE

    fun h(): Boolean = kind == CONSENT

    fun e(): Boolean = kind == SIGN_IN

    fun f(): Boolean = false

    fun i(): Boolean = kind == ERROR

    fun g(): Boolean = kind == TERMS

    fun o(): Boolean = kind == ENTERPRISE

    fun b(): Boolean = kind == SIGNED_IN

    fun c(): Boolean = kind == FLOW

    fun j(): String = title

    fun a(): String = message

    companion object {
        const val GOOGLE = 1
        const val FACEBOOK = 2
        const val LINKEDIN = 3
        const val EMAIL = 4
        const val PHONE = 5
        const val CONSENT = 6
        const val SIGN_IN = 7
        const val ERROR = 8
        const val TERMS = 9
        const val ENTERPRISE = 10
        const val SIGNED_IN = 11
        const val FLOW = 12
    }
}
