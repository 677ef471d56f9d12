package com.microsoft.clarity.lb0

/** A result handed out once: a() gives it the first time and null after that (a re-delivered LiveData value is not acted on twice). */
class r(private val content: Boolean?) {
    private var handled = false

    fun a(): Boolean? {
        if (handled) return null
        handled = true
        return content
    }
}
