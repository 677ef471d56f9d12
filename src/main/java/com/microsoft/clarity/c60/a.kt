package com.microsoft.clarity.c60

/**
 * One state of the notification list screen; the screen acts on the first true flag in the order
 * close, show loader, hide loader, deep link chosen.
 */
class a(
    private val close: Boolean = false,
    private val showLoader: Boolean = false,
    private val hideLoader: Boolean = false,
    private val deepLinkChosen: Boolean = false
) {
    /** The loader is to be hidden. */
    fun a(): Boolean = hideLoader

    /** A notification with a deep link was chosen; the link is the view model's A7(). */
    fun b(): Boolean = deepLinkChosen

    /** The screen is to close. */
    fun c(): Boolean = close

    /** The loader is to be shown. */
    fun d(): Boolean = showLoader
}
