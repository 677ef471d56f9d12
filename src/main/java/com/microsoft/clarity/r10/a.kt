package com.microsoft.clarity.r10

/**
 * The ticket list's state; the screen acts on the first flag set, in the order d, g, h, c, f, b,
 * a, i: d back, g help dialog with the view model's message, h help (a visitor is asked to sign
 * in), c loader off, f loader on, b scroll to e(), a the tickets' web page, i session ended.
 */
class a(
    private val openWeb: Boolean = false,
    private val scroll: Boolean = false,
    private val hideLoader: Boolean = false,
    private val back: Boolean = false,
    private val position: Int = 0,
    private val showLoader: Boolean = false,
    private val helpWithMessage: Boolean = false,
    private val help: Boolean = false,
    private val sessionEnded: Boolean = false
) {
    fun a() = openWeb
    fun b() = scroll
    fun c() = hideLoader
    fun d() = back
    fun e() = position
    fun f() = showLoader
    fun g() = helpWithMessage
    fun h() = help
    fun i() = sessionEnded
}
