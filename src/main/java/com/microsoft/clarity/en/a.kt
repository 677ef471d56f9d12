package com.microsoft.clarity.en

import android.app.AlertDialog
import android.content.Context
import com.microsoft.clarity.vq.b

/** The referral offer of a course: shows the link the learner can share. */
class a(context: Context, info: b) : AlertDialog(context) {
    init {
        setMessage(info.a())
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
