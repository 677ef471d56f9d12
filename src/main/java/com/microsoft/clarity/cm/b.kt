package com.microsoft.clarity.cm

import android.app.AlertDialog
import android.content.Context
import com.mobile.simplilearn.R

/** The plans' information dialog: what the plans include, with an OK button. */
class b(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.pricing_tier_info))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
