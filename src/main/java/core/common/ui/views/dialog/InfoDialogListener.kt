package core.common.ui.views.dialog

/** Answer of an information dialog's buttons. */
interface InfoDialogListener {
    fun onPositiveButtonClick()

    fun onNegativeButtonClick()
}
