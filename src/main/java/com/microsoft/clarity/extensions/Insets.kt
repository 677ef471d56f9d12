package com.microsoft.clarity.extensions

import android.view.View
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g

/** Keeps a top bar clear of the status bar: by padding (shouldAddPadding) or by its top margin. */
fun View.applyInsets(shouldAddPadding: Boolean = true) = if (shouldAddPadding) g(top = true) else d(top = true)
