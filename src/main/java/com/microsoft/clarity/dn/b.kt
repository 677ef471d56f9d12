package com.microsoft.clarity.dn

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.mobile.simplilearn.R

/** The dialog for a course whose content the app can't open; [cancelable] as given. */
object b {
    @JvmStatic
    fun a(context: Context, cancelable: Boolean): Dialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.unsupported_content)
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(cancelable)
            .create()
}
