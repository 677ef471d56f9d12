package com.microsoft.clarity.rl

import android.content.Context
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.downloads.DownloadStore
import com.microsoft.clarity.ol.d
import com.mobile.simplilearn.content.storage.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Compose download settings screen's view model: Wi-Fi only and the quality, kept in the
 * preferences the download work reads ([i7] publishes them).
 */
class e(context: Context) : ViewModel() {
    private val appContext = context.applicationContext
    private val prefs get() = AppPreferences.getPreferences(appContext)
    private val state = MutableStateFlow(d(read()))

    fun i7(): StateFlow<d<c>> = state

    /** Stores the chosen quality. */
    fun j7(quality: Int) {
        prefs.edit().putInt(DownloadStore.KEY_QUALITY, quality).apply()
        state.value = d(read())
    }

    /** Wi-Fi only is switched over (the user agreed in the alert). */
    fun k7() {
        prefs.edit().putBoolean("WIFI_ENABLED", !read().b()).apply()
        state.value = d(read())
    }

    /** The downloads were deleted: the screen reads the settings again. */
    fun h7() {
        state.value = d(read())
    }

    private fun read() = c(prefs.getInt(DownloadStore.KEY_QUALITY, 0), prefs.getBoolean("WIFI_ENABLED", true), true)
}
