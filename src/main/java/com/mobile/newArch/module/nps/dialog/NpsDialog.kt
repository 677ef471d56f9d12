/*
 * Builds an alert dialog from the arguments that newInstance packs. On its positive button, it
 * opens a RequestCallbackDialog for the same course and reports the outcome with a toast. The
 * question, description, button text and course data all live in the fragment arguments, so the
 * dialog can be rebuilt from them after recreation.
 */
package com.mobile.newArch.module.nps.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.mobile.newArch.base.DialogBase
import com.mobile.newArch.module.nps_survey.model.NpsDialogType
import com.mobile.simplilearn.R
import com.mobile.simplilearn.views.dialogs.RequestCallbackDialog

/**
 * A Master's/PG programme's dialog: its question and description; the button opens the
 * programme's request-callback form.
 */
class NpsDialog : DialogBase() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("QUESTION"))
            .setMessage(args.getString("DESCRIPTION"))
            .setPositiveButton(args.getString("CTA_TEXT")) { _, _ ->
                val context = requireContext()
                // Course id, name and programme type come from the same arguments. Absent strings
                // become empty, and an absent id becomes 0 through getInt's default.
                RequestCallbackDialog(context, args.getInt("COURSE_ID"), args.getString("COURSE_NAME").orEmpty(),
                    args.getString("PROGRAM_TYPE").orEmpty(), false, object : RequestCallbackDialog.Listener {
                        override fun onRequestSubmitted() {
                            // Uses the context taken when the button was tapped, not
                            // requireContext, inside the listener.
                            Toast.makeText(context, R.string.our_team_will_get_in_touch_with_you, Toast.LENGTH_LONG).show()
                        }

                        override fun onRequestFailed(reason: String?) {
                            // A null failure reason falls back to the generic error text.
                            Toast.makeText(context, reason ?: context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                        }
                    }).show()
            }
            .create()
    }

    companion object {
        fun newInstance(
            context: Context, courseName: String, courseId: Int, categoryName: String, type: NpsDialogType,
            question: String, description: String, ctaText: String
        ) = NpsDialog().apply {
            arguments = Bundle().apply {
                putString("COURSE_NAME", courseName)
                putInt("COURSE_ID", courseId)
                putString("CATEGORY_NAME", categoryName)
                // Only the enum's back-end string is stored (PG gives pg_program), and it is what
                // the callback form receives as the programme type.
                putString("PROGRAM_TYPE", type.programType)
                putString("QUESTION", question)
                putString("DESCRIPTION", description)
                putString("CTA_TEXT", ctaText)
            }
        }
    }
}
