package com.microsoft.clarity.logging

import android.util.Log

/** The app's logger: messages go to the Android log under the caller's tag. */
object AppLog {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
