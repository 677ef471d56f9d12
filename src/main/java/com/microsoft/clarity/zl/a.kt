package com.microsoft.clarity.zl

/** Navigator of a screen's fragments: c() adds one, r() replaces the one shown. */
interface a {
    fun c(containerId: Int, fragment: e, addToBackStack: Boolean)

    fun r(containerId: Int, fragment: e, addToBackStack: Boolean)
}
