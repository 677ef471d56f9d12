/*
 * Keeps at most one ProgressBar attached, because show() removes the previous one before adding
 * another; isShowing() only tells whether the single spinner field is set.
 */
package com.microsoft.clarity.loader

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.mobile.simplilearn.R

/** A spinner laid over a screen's root layout while it loads; show() replaces one already shown. */
open class ProgressLoader(private val context: Context) {
    private var spinner: ProgressBar? = null

    fun show(rootView: View) {
        dismiss()
        // A root that is not a ViewGroup shows nothing, and isShowing() stays false because
        // dismiss() has already cleared the field.
        val parent = rootView as? ViewGroup ?: return
        spinner = ProgressBar(context).apply { id = R.id.frs_progress }
        parent.addView(spinner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun dismiss() {
        spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        spinner = null
    }

    fun hide() = dismiss()

    fun isShowing(): Boolean = spinner != null
}
