/*
 * Reports network availability by delegating to the imported Context extension isNetworkAvailable.
 */
package com.mobile.simplilearn.utils

import android.content.Context
import com.microsoft.clarity.network.isNetworkAvailable

/** Network checks. */
object ConnectionUtils {
    /**
     * JvmStatic lets Java callers use it as a static method.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkAvailable()
}
