package com.microsoft.clarity.lb0

import android.view.View

/** Window-inset helpers for callers that pass the view: g pads it, d moves it by margins. */
object q {
    /** Pads [view] by the system bars on the chosen sides. */
    fun g(view: View, left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
        view.g(left, top, right, bottom)

    /** Adds the system bars to [view]'s margins on the chosen sides. */
    fun d(view: View, left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
        view.d(left, top, right, bottom)
}
