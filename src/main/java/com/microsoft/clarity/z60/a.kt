package com.microsoft.clarity.z60

/** Progress of the sales page: a() true lays the loader over the page, false takes it away. */
class a(private val show: Boolean) {
    fun a() = show
}
