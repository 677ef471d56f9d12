package com.microsoft.clarity.yl

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders

/** Analytics of the app's own life: the start of the app and of a usage session. */
class b(context: Context) {
    private val tracker = GoogleAnalytics.getInstance(context.applicationContext).newTracker("UA-00000000-0")

    fun o() = send("App", "Started")

    fun p() = send("Session", "Started")

    private fun send(category: String, action: String) {
        tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).build())
    }
}
