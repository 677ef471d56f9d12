package com.mobile.newArch.utils

import android.content.Context
import java.io.File

/** Files of the app's own storage. */
object FileUtils {
    /** Keeps the app's downloaded media out of the device's gallery and music apps. */
    fun createFileNomedia(context: Context) {
        val folder = context.getExternalFilesDir(null) ?: context.filesDir
        File(folder, ".nomedia").takeIf { !it.exists() }?.createNewFile()
    }
}
