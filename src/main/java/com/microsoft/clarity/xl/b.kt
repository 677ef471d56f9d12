package com.microsoft.clarity.xl

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Loading indicator of a screen: c(view) shows a spinner over the given view, a() takes it away.
 */
class b(private val activity: Activity) {
    private var overlay: View? = null

    /** Hides the spinner, if one is showing. */
    fun a() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    /** Shows a spinner centred over [view] (inside it when it is a container, else over the window). */
    fun c(view: View) {
        a()
        val host = (view as? FrameLayout) ?: activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val spinner = FrameLayout(activity).apply {
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        host.addView(spinner, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = spinner
    }
}
