package com.microsoft.clarity.kn

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Confirmation dialog built from [com.microsoft.clarity.dp.c]; its buttons answer to a [d]. */
class c : DialogFragment() {
    private var listener: d? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the dialog has no listener: it is closed rather than shown with
        // buttons that do nothing.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = requireArguments().getSerializable(PARAMS) as com.microsoft.clarity.dp.c
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(params.positiveText) { _, _ -> listener?.b() }
        params.icon?.let { builder.setIcon(it) }
        params.negativeText?.let { builder.setNegativeButton(it) { _, _ -> listener?.a() } }
        return builder.create()
    }

    companion object i {
        private const val PARAMS = "params"

        fun a(params: com.microsoft.clarity.dp.c, listener: d): c = c().apply {
            arguments = Bundle().apply { putSerializable(PARAMS, params) }
            this.listener = listener
        }
    }
}
