package com.mobile.newArch.module.service.download

import android.content.Context
import com.mobile.simplilearn.content.storage.AppPreferences

/** The download settings the user chose (the keys the settings screens write). */
class DownloadSettings(private val context: Context) {
    fun isWifiOnly(): Boolean = AppPreferences.getPreferences(context).getBoolean("WIFI_ENABLED", true)
}
