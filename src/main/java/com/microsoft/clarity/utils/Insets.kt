package com.microsoft.clarity.utils

import android.content.Context
import android.view.View
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.network.isNetworkAvailable

/** Keeps a list or screen clear of the system bars: by padding, or (applyInsetAsPadding false) by margins. */
fun View.setupWindowInsetsCompat(
    handleSystemBars: Boolean = true,
    isParentVerticalScrollable: Boolean = false,
    isRecyclerView: Boolean = false,
    applyInsetAsPadding: Boolean = true
) {
    if (!handleSystemBars) return
    if (isRecyclerView || isParentVerticalScrollable) (this as? android.view.ViewGroup)?.clipToPadding = false
    if (applyInsetAsPadding) g(bottom = true) else d(bottom = true)
}

fun View.setupWindowInsetsPadding(applyInsetAsPadding: Boolean = true) =
    setupWindowInsetsCompat(applyInsetAsPadding = applyInsetAsPadding)

fun View.applyInsetsMargin(top: Boolean = false, bottom: Boolean = false) = d(top = top, bottom = bottom)

fun View.applyInsetsPadding(top: Boolean = false, bottom: Boolean = false) = g(top = top, bottom = bottom)

/** True when there is no connected network. */
fun Context.isNetworkUnavailable(): Boolean = !isNetworkAvailable()

/** Pads the view by the system bars on the chosen sides. */
fun View.setUpInsetListener(applyLeft: Boolean = false, applyTop: Boolean = false, applyRight: Boolean = false, applyBottom: Boolean = false) =
    g(left = applyLeft, top = applyTop, right = applyRight, bottom = applyBottom)

/** Moves the view clear of the system bars on the chosen sides by its margins. */
fun View.setUpInsetMarginListener(applyLeft: Boolean = false, applyTop: Boolean = false, applyRight: Boolean = false, applyBottom: Boolean = false) =
    d(left = applyLeft, top = applyTop, right = applyRight, bottom = applyBottom)

/** Pads the view by the system bars on the chosen sides. */
fun View.applyInsetPadding(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
    g(left, top, right, bottom)

/** Adds the system bars to the view's margins on the chosen sides. */
fun View.applyInsetMargin(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
    d(left, top, right, bottom)
