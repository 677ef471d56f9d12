package com.microsoft.clarity.zl

import androidx.fragment.app.DialogFragment

/** Base of the screens' dialog fragments. */
abstract class d : DialogFragment()
