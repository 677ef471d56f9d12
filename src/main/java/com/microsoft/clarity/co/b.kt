/*
 * Shows a referral invite as a plain alert dialog built from its arguments. The title is the
 * string course.j() gave, the message is the referral link, and an OK button with no listener just
 * closes the dialog.
 */
package com.microsoft.clarity.co

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d

/** The referral invite sheet: the course and the referral link to share with friends. */
class b : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(COURSE))
            .setMessage(arguments?.getString(LINK))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object i_2 {
        private const val LINK = "LINK"
        private const val COURSE = "COURSE"

        // The only path that gives the dialog its text: it copies both values into the arguments,
        // which outlive re-creation.
        fun a(referralLink: String, course: com.microsoft.clarity.vr.g) = b().apply {
            arguments = Bundle().apply {
                putString(LINK, referralLink)
                putString(COURSE, course.j())
            }
        }
    }
}
