/*
 * Builds an alert dialog from the DialogModel saved in its arguments and sends button taps to a
 * listener. The listener is either handed to newInstance or looked up on attach from the parent
 * fragment, then the host context. The negative button exists only when the model has secondary
 * text.
 */
package core.common.ui.views.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import core.common.ui.model.DialogModel

/** An information dialog built from a [DialogModel]; its buttons answer to an [InfoDialogListener]. */
class InfoDialogFragment : DialogFragment() {
    /**
     * Held only in memory, so after recreation onAttach has to find it again; while it is null,
     * button taps do nothing.
     */
    private var listener: InfoDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) {
            listener = (parentFragment as? InfoDialogListener) ?: (context as? InfoDialogListener)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was not made by newInstance, because the arguments or the model
        // are then missing.
        val model = requireArguments().getSerializable(MODEL) as DialogModel
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(model.title)
            .setMessage(model.message)
            .setPositiveButton(model.primaryButtonText) { _, _ -> listener?.onPositiveButtonClick() }
        model.icon?.let { builder.setIcon(it) }
        model.secondaryButtonText?.let { builder.setNegativeButton(it) { _, _ -> listener?.onNegativeButtonClick() } }
        return builder.create()
    }

    companion object {
        private const val MODEL = "MODEL"

        fun newInstance(model: DialogModel, listener: InfoDialogListener) = InfoDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(MODEL, model) }
            this.listener = listener
        }
    }
}
