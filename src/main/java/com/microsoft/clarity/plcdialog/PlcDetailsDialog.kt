/*
 * Shows a programme's learning-hours progress in an alert dialog built from the ProgressInfo and
 * title that newInstance packs into the fragment's arguments.
 */
package com.microsoft.clarity.plcdialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.microsoft.clarity.base.BaseDialogFragment
import com.microsoft.clarity.progress.ProgressInfo
import com.mobile.simplilearn.R

/** A programme's learning-hours rule: hours completed and required. */
class PlcDetailsDialog : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = requireArguments().getParcelable<ProgressInfo>("PLC_INFO")
        // Both figures are divided by 3600 into hours, so 5400 shows as 1.5. A missing
        // ProgressInfo or a null figure counts as 0.
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("TITLE"))
            .setMessage(getString(R.string.plc_text, (info?.getCompleted() ?: 0) / 3600f, (info?.getRequired() ?: 0) / 3600f))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        /**
         * Arguments are set only here, and onCreateDialog's requireArguments throws for a dialog
         * made any other way.
         */
        fun newInstance(info: ProgressInfo, title: String): PlcDetailsDialog? =
            PlcDetailsDialog().apply { arguments = bundleOf("PLC_INFO" to info, "TITLE" to title) }
    }
}
