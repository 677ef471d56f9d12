package com.microsoft.clarity.d80

/** Progress of the FAQ screen: a() true lays the loader over it, false takes it away. */
class b(private val show: Boolean) {
    fun a() = show
}
