package com.microsoft.clarity.c50

/** The social sign-in page's loader: a() true shows it, false hides it. */
class a(private val show: Boolean) {
    fun a(): Boolean = show
}
