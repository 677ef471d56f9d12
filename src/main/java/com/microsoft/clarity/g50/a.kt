package com.microsoft.clarity.g50

/** The social sign-up page's loader: a() true shows it. */
class a(private val show: Boolean) {
    fun a(): Boolean = show
}
