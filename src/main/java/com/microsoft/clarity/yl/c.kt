package com.microsoft.clarity.yl

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders

/** The analytics helper of the older screens: screen views and events on the app's tracker. */
class c(context: Context) {
    private val tracker = GoogleAnalytics.getInstance(context.applicationContext).newTracker("UA-00000000-0")

    fun trackScreenView(screenName: String) {
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun trackEvent(category: String, action: String, label: String) {
        tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
    }

    /** The forced-update dialog was shown for [version]. */
    fun i0(version: String?) = trackEvent("Update", "Forced update shown", version ?: "")

    /** The optional-update dialog was shown for [version]. */
    fun L1(version: String?) = trackEvent("Update", "Optional update shown", version ?: "")

    /** The session-expired screen was shown. */
    fun s1() = trackScreenView("Force logout")
}
