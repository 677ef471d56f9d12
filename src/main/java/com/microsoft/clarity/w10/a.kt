package com.microsoft.clarity.w10

/**
 * A ticket thread's state; the screen acts on the first flag set, in the order b, g, f, d, i, h,
 * e, a: b loader and sending mark off, g sending mark on, f message c(), d back, i new ticket,
 * h choose images, e loader on, a session ended (close).
 */
class a(
    private val close: Boolean = false,
    private val hideLoader: Boolean = false,
    private val message: String = "",
    private val back: Boolean = false,
    private val showLoader: Boolean = false,
    private val showMessage: Boolean = false,
    private val sending: Boolean = false,
    private val chooseImages: Boolean = false,
    private val newTicket: Boolean = false
) {
    fun a() = close
    fun b() = hideLoader
    fun c() = message
    fun d() = back
    fun e() = showLoader
    fun f() = showMessage
    fun g() = sending
    fun h() = chooseImages
    fun i() = newTicket
}
