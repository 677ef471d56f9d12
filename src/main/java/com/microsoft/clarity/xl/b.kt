package com.microsoft.clarity.xl

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Loader of a screen: c(view) lays a progress overlay over the view, a() takes it away. */
class b(private val context: Context) {
    private var overlay: View? = null

    /** Shows the loader over [view] (inside it when it is a ViewGroup, else over its parent). */
    fun c(view: View) {
        a()
        val host = (view as? ViewGroup) ?: (view.parent as? ViewGroup) ?: return
        val layer = FrameLayout(context).apply {
            isClickable = true
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                )
            )
        }
        host.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layer
    }

    /** Hides the loader; nothing happens when none is shown. */
    fun a() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
