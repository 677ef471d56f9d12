/*
 * Shows an alert with the support title, a message and an OK button that only closes it. The
 * message comes from the arguments that l.a stores, and the default help text is used when it is
 * empty.
 */
package com.microsoft.clarity.to

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d
import com.mobile.simplilearn.R

/** The help-and-support dialog: the message given (or the default help text) and a close button. */
class f : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or a missing key both give an empty string, so the default text is
        // shown.
        val message = arguments?.getString(EXTRA_MESSAGE).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.support_help_title)
            .setMessage(message.ifEmpty { getString(R.string.support_help_text) })
            .setPositiveButton(R.string.support_ok, null)
            .create()
    }

    companion object l {
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"

        fun a(message: String): f = f().apply { arguments = Bundle().apply { putString(EXTRA_MESSAGE, message) } }
    }
}
