/*
 * Shows a course's access as an alert: the validity days and days left that newInstance put in the
 * arguments, with an OK button. When the arguments say there is an update, a second button posts
 * an empty RESULT bundle to the parent fragment manager.
 */
package com.mobile.newArch.module.mp_pg_courses

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.mobile.simplilearn.R

/** A course's access: its validity and the days left; with an update, a button that asks the host (result [RESULT]) to open it. */
class CourseInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.course_access)
            .setMessage(getString(R.string.course_access_days, args.getInt("VALIDITY_DAYS"), args.getInt("DAYS_LEFT")))
            .setNegativeButton(android.R.string.ok, null)
        if (args.getBoolean("HAS_UPDATE")) {
            builder.setPositiveButton(R.string.update_course) { _, _ -> parentFragmentManager.setFragmentResult(RESULT, Bundle()) }
        }
        return builder.create()
    }

    companion object {
        const val RESULT = "COURSE_INFO_UPDATE"

        fun newInstance(validityDays: Int?, daysLeft: Int?, hasUpdate: Boolean) = CourseInfoDialog().apply {
            // A null validity or null days left is stored as 0, so the message then reads 0. These
            // keys must match the ones onCreateDialog reads.
            arguments = bundleOf("VALIDITY_DAYS" to (validityDays ?: 0), "DAYS_LEFT" to (daysLeft ?: 0), "HAS_UPDATE" to hasUpdate)
        }
    }
}
