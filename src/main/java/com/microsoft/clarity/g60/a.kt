package com.microsoft.clarity.g60

/** State of the checkout screen: a() checkout completed, b() hide the loader, c() load the cart page, d() show the loader. */
class a(
    private val success: Boolean = false,
    private val hideLoader: Boolean = false,
    private val loadCart: Boolean = false,
    private val showLoader: Boolean = false
) {
    fun a() = success
    fun b() = hideLoader
    fun c() = loadCart
    fun d() = showLoader
}
