package com.microsoft.clarity.lb0

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars' insets on the sides asked for, on top of the padding it has
 * from its layout, so edge-to-edge content stays clear of the status and navigation bars.
 */
fun View.g(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start[0] + if (left) bars.left else 0,
            start[1] + if (top) bars.top else 0,
            start[2] + if (right) bars.right else 0,
            start[3] + if (bottom) bars.bottom else 0
        )
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Like [g], but moves the view by its margins instead of padding it. */
fun View.d(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val start = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(
                start[0] + if (left) bars.left else 0,
                start[1] + if (top) bars.top else 0,
                start[2] + if (right) bars.right else 0,
                start[3] + if (bottom) bars.bottom else 0
            )
            view.layoutParams = it
        }
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}
