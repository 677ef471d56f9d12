package com.microsoft.clarity.ds

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.downloads.DownloadStore
import com.microsoft.clarity.hs.a
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.mobile.simplilearn.content.storage.AppPreferences
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * The download settings screen: Wi-Fi only and the quality (the preferences the download work
 * reads), delete all (the files under filesDir/DownloadedContent and the downloaded topics' rows),
 * and what the screen is asked to show ([r7]). A change while topics wait or download is applied
 * only once the user agrees to cancel them ([l7]).
 */
class q(context: Context) : ViewModel() {
    private val appContext = context.applicationContext
    private val prefs get() = AppPreferences.getPreferences(appContext)
    private val db get() = KoinJavaComponent.get<SimpliLearnRoom>(SimpliLearnRoom::class.java).openHelper.writableDatabase
    val wifiOnly = MutableLiveData(prefs.getBoolean("WIFI_ENABLED", true))
    val quality = MutableLiveData(prefs.getInt(DownloadStore.KEY_QUALITY, 0))
    private val state = MutableLiveData<a?>()
    private var pending: (() -> Unit)? = null

    fun r7(): LiveData<a?> = state

    fun onWifiOnlyChanged(on: Boolean) {
        if (on != wifiOnly.value) change { prefs.edit().putBoolean("WIFI_ENABLED", on).apply(); wifiOnly.value = on }
    }

    fun onQualityChosen(value: Int) {
        if (value != quality.value) change { prefs.edit().putInt(DownloadStore.KEY_QUALITY, value).apply(); quality.value = value }
    }

    fun onDeleteAllClicked() {
        state.value = a(deleteAll = true)
    }

    fun onBackClicked() {
        state.value = a(back = true)
    }

    /** The user agreed to cancel the downloads: the change that waited is applied. */
    fun l7() {
        pending?.invoke()
        pending = null
    }

    /** Deletes every downloaded file and the downloaded topics' rows. */
    fun t7() {
        try {
            File(appContext.filesDir, "DownloadedContent").deleteRecursively()
            db.execSQL("DELETE FROM download_queue WHERE downloadStatus = ?", arrayOf<Any>(4))
        } catch (e: RuntimeException) {
            state.value = a(error = true)
        }
    }

    private fun change(apply: () -> Unit) {
        val active = db.query("SELECT COUNT(*) FROM download_queue WHERE downloadStatus IN (?, ?)", arrayOf<Any>(0, 1))
            .use { it.moveToFirst() && it.getInt(0) > 0 }
        if (!active) return apply()
        pending = apply
        // The views go back to the stored values until the user agrees.
        wifiOnly.value = wifiOnly.value
        quality.value = quality.value
        state.value = a(cancelDownloads = true)
    }
}
