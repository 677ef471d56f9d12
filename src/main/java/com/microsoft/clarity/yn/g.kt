/*
 * A factory in the companion stores the code in the fragment's arguments, and the dialog reads it
 * from there each time it is built, even after the fragment is re-created.
 */
package com.microsoft.clarity.yn

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d

/** The referral dialog: shows the learner's referral code. */
class g : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(CODE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val CODE = "REFERRAL_CODE"

        // Passing the code through arguments, not a constructor, lets the system re-create the
        // fragment with its no-argument constructor and still find the code.
        fun a(code: String) = g().apply { arguments = Bundle().apply { putString(CODE, code) } }
    }
}
