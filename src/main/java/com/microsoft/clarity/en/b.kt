package com.microsoft.clarity.en

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A blocking loading dialog: a(context) makes one, not yet shown. */
class b private constructor(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
    }

    companion object {
        fun a(context: Context) = b(context)
    }
}
