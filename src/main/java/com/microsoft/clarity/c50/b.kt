package com.microsoft.clarity.c50

/**
 * What the social sign-in page is to do next: l() sign in with Google, k() with Facebook,
 * j() with LinkedIn, i() go to the e-mail sign-in, b() the user is signed in, c() go to sign-up,
 * g() offer a retry and e() show an error (message h(), tag a()), m() go on to the enterprise
 * sign-in with the account, n() open the enterprise sign-in, d() go back, f() show the message a().
 */
class b(
    private val kind: Int,
    private val message: String = "",
    private val tag: String = ""
) {
    fun l(): Boolean = kind == GOOGLE

    fun k(): Boolean = kind == FACEBOOK

    fun j(): Boolean = kind == LINKEDIN

    fun i(): Boolean = kind == EMAIL

    fun b(): Boolean = kind == SIGNED_IN

    fun c(): Boolean = kind == SIGN_UP

    fun g(): Boolean = kind == RETRY

    fun e(): Boolean = kind == ERROR

    fun m(): Boolean = kind == ENTERPRISE_ACCOUNT

    fun n(): Boolean = kind == ENTERPRISE

    fun d(): Boolean = kind == BACK

    fun f(): Boolean = kind == MESSAGE

    fun h(): String = message

    /** The tag of a dialog; the message of f(). */
    fun a(): String = if (kind == MESSAGE) message else tag

    companion object {
        const val GOOGLE = 1
        const val FACEBOOK = 2
        const val LINKEDIN = 3
        const val EMAIL = 4
        const val SIGNED_IN = 5
        const val SIGN_UP = 6
        const val RETRY = 7
        const val ERROR = 8
        const val ENTERPRISE_ACCOUNT = 9
        const val ENTERPRISE = 10
        const val BACK = 11
        const val MESSAGE = 12
    }
}
