package com.microsoft.clarity.logging

import android.util.Log

/** The app's logger: each level writes to the Android log under the caller's tag. */
object AppLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
