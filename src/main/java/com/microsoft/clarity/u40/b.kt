package com.microsoft.clarity.u40

/**
 * What the e-mail sign-in page is to do next: g() open forgot password, f() show the error b(),
 * j() the user is signed in, h() go on to the enterprise sign-in, i() change the password
 * (title e(), message d(), e-mail a()), c() go back.
 */
class b(
    private val forgotPassword: Boolean = false,
    private val error: String? = null,
    private val signedIn: Boolean = false,
    private val enterprise: Boolean = false,
    private val changePassword: Boolean = false,
    private val back: Boolean = false,
    private val title: String? = null,
    private val email: String? = null,
    private val message: String? = null
) {
    fun g(): Boolean = forgotPassword

    fun f(): Boolean = error != null

    fun b(): String? = error

    fun j(): Boolean = signedIn

    fun h(): Boolean = enterprise

    fun i(): Boolean = changePassword

    fun e(): String? = title

    fun d(): String? = message

    fun a(): String? = email

    fun c(): Boolean = back
}
