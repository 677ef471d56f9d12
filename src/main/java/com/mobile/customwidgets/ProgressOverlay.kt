/*
 * Covers a view, or the parent of a view that is not a group, with a clickable layer holding a
 * centred spinner. It keeps one reference to that layer so that hide can remove it.
 */
package com.mobile.customwidgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A progress overlay laid over a screen's layout: show(view) lays it over the view, hide() takes it away. */
class ProgressOverlay(private val context: Context) {
    private var overlay: View? = null

    fun show(view: View) {
        // Removing any earlier layer first leaves only one overlay after repeated shows. A view
        // that is not a group and has no group parent gets no overlay.
        hide()
        val host = (view as? ViewGroup) ?: (view.parent as? ViewGroup) ?: return
        val layer = FrameLayout(context).apply {
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        host.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layer
    }

    fun hide() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
