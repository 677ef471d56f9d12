/*
 * Builds an alert with only an OK button, whose message is chosen by two boolean arguments that
 * the companion factory stores in the fragment's arguments bundle.
 */
package com.microsoft.clarity.ma0

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.mobile.simplilearn.R

/** The access status of a programme or (course level) a course: ended when no days are left. */
class e : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flags are read from the bundle, so they survive when the fragment is recreated;
        // requireArguments throws if the dialog was made without arguments.
        val ended = requireArguments().getBoolean("ENDED")
        val course = requireArguments().getBoolean("COURSE_LEVEL")
        // For example, ended true with courseLevel false picks program_access_ended.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.option_validity)
            .setMessage(
                if (ended) if (course) R.string.course_access_ended else R.string.program_access_ended
                else if (course) R.string.course_access_active else R.string.program_access_active
            )
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun a(ended: Boolean, courseLevel: Boolean) = e().apply {
            arguments = bundleOf("ENDED" to ended, "COURSE_LEVEL" to courseLevel)
        }
    }
}
