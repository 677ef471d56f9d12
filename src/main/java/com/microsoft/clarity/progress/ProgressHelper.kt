package com.microsoft.clarity.progress

import android.content.Context
import android.view.View

/** A screen's loader: show(view) lays a progress overlay over the view, hide() takes it away. */
class ProgressHelper(context: Context) {
    private val overlay = com.mobile.customwidgets.ProgressOverlay(context)

    fun show(view: View) = overlay.show(view)

    fun hide() = overlay.hide()
}
