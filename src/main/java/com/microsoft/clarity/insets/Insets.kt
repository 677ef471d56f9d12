package com.microsoft.clarity.insets

import android.view.View
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g

/** Pads the view by the system bars on the chosen sides. */
fun View.applySystemBarPadding(top: Boolean = false, bottom: Boolean = false) = g(top = top, bottom = bottom)

/** Moves the view clear of the system bars by margins on the chosen sides. */
fun View.applySystemBarMargin(top: Boolean = false, bottom: Boolean = false) = d(top = top, bottom = bottom)
