/*
 * Shows the programme's options chosen by boolean arguments in a list and reports the tapped one
 * to the parent fragment manager, under RESULT, as the option's enum name. The host can turn that
 * string back into an Option with valueOf.
 */
package com.mobile.newArch.module.mp_pg_courses

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.mobile.simplilearn.R

/** The programme's options; the chosen one goes to the host as the fragment result [RESULT]. */
class ProgramOptionsDialog : DialogFragment() {
    enum class Option { VALIDITY, VIEW_COHORT_DETAILS }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps enum order and drops options whose argument is false or absent, since getBoolean
        // defaults to false. Because shown is also what the tap indexes, which maps back to the
        // right option: with only cohort shown, which 0 gives VIEW_COHORT_DETAILS.
        val shown = Option.values().filter { requireArguments().getBoolean(it.name) }
        return AlertDialog.Builder(requireContext())
            .setItems(shown.map { getString(if (it == Option.VALIDITY) R.string.option_validity else R.string.option_cohort) }.toTypedArray()) { _, which ->
                parentFragmentManager.setFragmentResult(RESULT, bundleOf(RESULT to shown[which].name))
            }
            .create()
    }

    companion object {
        const val RESULT = "PROGRAM_OPTION"

        /** Lists the validity option and, with [showCohort], the cohort details. */
        fun newInstance(showValidity: Boolean, reserved1: Boolean, reserved2: Boolean, showCohort: Boolean) = ProgramOptionsDialog().apply {
            // Each flag is stored under its option's enum name, the key onCreateDialog reads back.
            arguments = bundleOf(Option.VALIDITY.name to showValidity, Option.VIEW_COHORT_DETAILS.name to showCohort)
        }
    }
}
