package com.microsoft.clarity.zl

import androidx.fragment.app.DialogFragment

/** BaseDialogFragment: the app's dialogs shown through the fragment manager. */
abstract class d : DialogFragment()
