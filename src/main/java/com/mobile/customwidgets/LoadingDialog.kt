package com.mobile.customwidgets

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar

/** A blocking progress dialog shown while a request is under way. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    /** Shows the dialog over the window of [anchor]. */
    fun show(anchor: View) {
        if (anchor.isAttachedToWindow && !isShowing) show()
    }

    /** Shows the dialog over the window of [anchor] (the newer screens' name for show). */
    fun showCustomProgressDialog(anchor: View) = show(anchor)

    /** Closes the dialog when it shows. */
    fun hideProgressDialog() {
        if (isShowing) dismiss()
    }
}
