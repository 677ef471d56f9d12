package com.microsoft.clarity.az

/** The enterprise sign-in's loader: a() true shows it. */
class b(private val loading: Boolean) {
    fun a(): Boolean = loading
}
