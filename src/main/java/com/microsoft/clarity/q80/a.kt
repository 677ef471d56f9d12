package com.microsoft.clarity.q80

/** Progress of the plan screen: a() shows the loader over the screen, false hides it. */
class a(private val show: Boolean) {
    fun a() = show
}
