@file:JvmName("d")

package com.microsoft.clarity.lb0

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves the view clear of the system bars on the chosen sides by adding their insets to the
 * margins it has from its layout (for views whose own padding must stay, such as buttons).
 */
fun View.d(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val start = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(
                start[0] + if (left) bars.left else 0,
                start[1] + if (top) bars.top else 0,
                start[2] + if (right) bars.right else 0,
                start[3] + if (bottom) bars.bottom else 0
            )
            view.layoutParams = it
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
