package com.microsoft.clarity.gr

/** An image chosen to attach to a support ticket: its size in bytes (a) and its content URI (b). */
data class a(private val size: Long, private val uri: String) {
    fun a(): Long = size

    fun b(): String = uri
}
