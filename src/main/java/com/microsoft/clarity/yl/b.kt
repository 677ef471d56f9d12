package com.microsoft.clarity.yl

import android.content.Context
import com.google.android.gms.analytics.HitBuilders
import com.mobile.newArch.module.MyApplication

/** Analytics of the app's own life: the start of the app and of a usage session. */
class b(private val context: Context) {
    fun o() = send("App", "Started")

    fun p() = send("Session", "Started")

    private fun send(category: String, action: String) {
        MyApplication.companion.getTracker(context, MyApplication.TrackerId.GLOBAL_TRACKER)
            .send(HitBuilders.EventBuilder().setCategory(category).setAction(action).build())
    }
}
