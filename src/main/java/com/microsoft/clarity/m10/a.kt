package com.microsoft.clarity.m10

/**
 * The ticket form's state; the screen acts on the first flag set, in the order k, j, g, i, h, f,
 * c, b, d, l, e: k country picker, j image gallery, g query-type menu, i sub-query menu, h
 * further-choice menu, f loader on, c loader off, b refresh the form, d back, l ticket created,
 * e message a().
 */
class a(
    private val message: String = "",
    private val refresh: Boolean = false,
    private val hideLoader: Boolean = false,
    private val back: Boolean = false,
    private val showMessage: Boolean = false,
    private val showLoader: Boolean = false,
    private val queryMenu: Boolean = false,
    private val secondaryMenu: Boolean = false,
    private val subQueryMenu: Boolean = false,
    private val gallery: Boolean = false,
    private val countryPicker: Boolean = false,
    private val created: Boolean = false
) {
    fun a() = message
    fun b() = refresh
    fun c() = hideLoader
    fun d() = back
    fun e() = showMessage
    fun f() = showLoader
    fun g() = queryMenu
    fun h() = secondaryMenu
    fun i() = subQueryMenu
    fun j() = gallery
    fun k() = countryPicker
    fun l() = created
}
