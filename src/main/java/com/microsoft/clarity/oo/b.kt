package com.microsoft.clarity.oo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.mobile.simplilearn.R

/**
 * The course pop-up a deep link asks for (its COURSE_POPUP_ID): it names the course and the link it
 * came with; the course opens from that link once the user has signed in.
 */
class b : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val courseId = requireArguments().getInt(KEY_COURSE_ID)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.course_popup_title)
            .setMessage(getString(R.string.course_popup_message, courseId))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    /** The link the pop-up came from, kept with the dialog for the course page it leads to. */
    fun branchLink(): String? = arguments?.getString(KEY_BRANCH)

    companion object k {
        private const val KEY_COURSE_ID = "COURSE_POPUP_ID"
        private const val KEY_BRANCH = "branch"

        fun a(courseId: Int, branch: String?): b = b().apply {
            arguments = Bundle().apply {
                putInt(KEY_COURSE_ID, courseId)
                putString(KEY_BRANCH, branch)
            }
        }
    }
}
