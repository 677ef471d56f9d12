package com.mobile.newArch.module.mp_pg_courses

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mobile.simplilearn.R

/** The programme's notice, shown once when the programme carries one. */
class ProgramNoticeDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.program_notice)
            .setMessage(arguments?.getString(NOTICE) ?: getString(R.string.program_notice_text))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val NOTICE = "NOTICE"

        /** The dialog showing [notice], the programme's own text (the general one when it has none). */
        fun newInstance(notice: String? = null) = ProgramNoticeDialog().apply {
            arguments = Bundle().apply { putString(NOTICE, notice) }
        }
    }
}
