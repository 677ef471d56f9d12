package com.microsoft.clarity.az

/** Where the enterprise sign-in goes: a() back to the login screen, b() signed in (the caller gets the result). */
class a(private val back: Boolean = false, private val signedIn: Boolean = false) {
    fun a(): Boolean = back

    fun b(): Boolean = signedIn
}
