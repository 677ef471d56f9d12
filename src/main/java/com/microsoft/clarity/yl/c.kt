package com.microsoft.clarity.yl

import android.content.Context
import com.google.android.gms.analytics.HitBuilders
import com.mobile.newArch.module.MyApplication

/** Screen events for Google Analytics: the update dialogs and the forced sign-out. */
class c(private val context: Context) {
    /** The forced-update dialog was shown for [version]. */
    fun i0(version: String?) = send("Update", "Forced update shown", version)

    /** The optional-update dialog was shown for [version]. */
    fun L1(version: String?) = send("Update", "Optional update shown", version)

    /** The session-expired screen was shown. */
    fun s1() = send("Session", "Force logout shown", null)

    private fun send(category: String, action: String, label: String?) {
        val event = HitBuilders.EventBuilder().setCategory(category).setAction(action)
        label?.let { event.setLabel(it) }
        MyApplication.companion.getTracker(context, MyApplication.TrackerId.GLOBAL_TRACKER).send(event.build())
    }
}
