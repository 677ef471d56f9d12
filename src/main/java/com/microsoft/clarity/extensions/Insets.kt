@file:JvmName("Insets")

package com.microsoft.clarity.extensions

import android.view.View
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g

/** Keeps a top bar clear of the status bar: by padding (shouldAddPadding) or by its top margin. */
fun View.applyInsets(shouldAddPadding: Boolean = true) = if (shouldAddPadding) g(top = true) else d(top = true)

/** Pads the view by the system bars on the chosen sides. */
fun View.applyInsetsPadding(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
    g(left, top, right, bottom)

/** Adds the system bars to the view's margins on the chosen sides. */
fun View.applyInsetsMargin(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
    d(left, top, right, bottom)
