package com.microsoft.clarity.tb0

import android.util.Log

/** The app's logger; it writes only while logging is enabled. */
object a {
    private var enabled = false

    @JvmStatic
    fun d(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun a(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun c(tag: String, message: String, error: Throwable) {
        if (enabled) Log.e(tag, message, error)
    }
}
