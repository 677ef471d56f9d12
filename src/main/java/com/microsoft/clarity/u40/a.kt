package com.microsoft.clarity.u40

/** Progress of the e-mail sign-in: a() true while the request is under way. */
class a(private val loading: Boolean) {
    fun a(): Boolean = loading
}
