package com.microsoft.clarity.zl

import androidx.fragment.app.DialogFragment

/** Base of the app's dialog fragments. */
open class d : DialogFragment()
