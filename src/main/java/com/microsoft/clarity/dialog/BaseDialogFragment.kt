package com.microsoft.clarity.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs: the host activity is told when one is dismissed, if it listens. */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }
}
