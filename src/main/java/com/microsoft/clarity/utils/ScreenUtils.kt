package com.microsoft.clarity.utils

import android.content.res.Resources

/** Sizes of the device's screen. */
object ScreenUtils {
    /** The screen's width in pixels. */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
