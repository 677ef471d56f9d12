package com.microsoft.clarity.util

import android.content.Context

/** Keeps the application context for helpers that run outside a screen. */
object AppUtil {
    @Volatile
    var appContext: Context? = null
        private set

    /** Called when the home screen resumes; the application context outlives every activity. */
    fun updateAppContext(context: Context) {
        appContext = context.applicationContext
    }
}
