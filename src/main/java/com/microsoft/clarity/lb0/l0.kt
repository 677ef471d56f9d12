package com.microsoft.clarity.lb0

import android.content.Context
import java.io.File

/** Device checks. */
class l0 {
    companion object {
        private val SU_PATHS = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"
        )

        /** True on a rooted device: an su binary or the superuser app is installed. */
        @JvmStatic
        fun X(context: Context): Boolean = SU_PATHS.any { File(it).exists() }
    }
}
