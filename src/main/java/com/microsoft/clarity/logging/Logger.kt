package com.microsoft.clarity.logging

import android.util.Log

/** Static logger of the Java receivers: each level writes to the Android log under the caller's tag. */
object Logger {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
