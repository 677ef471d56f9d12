package com.mobile.simplilearn.utils

import android.content.Context
import com.mobile.newArch.module.service.sync_progress.SyncProgressService

/** Restarts the app's background services by task code (110: the progress sync). */
object ServiceTaskHelper {
    const val SYNC_PROGRESS = 110

    @JvmStatic
    fun restartService(context: Context, task: Int) {
        if (task == SYNC_PROGRESS) SyncProgressService.startService(context)
    }

    /** Keeps the position a topic reached while cast (seconds), for the local player to resume there. */
    @JvmStatic
    fun saveCastProgress(context: Context, topicId: Int, seconds: Int) {
        com.mobile.simplilearn.content.storage.AppPreferences.getPreferences(context).edit()
            .putInt("CAST_PROGRESS_" + topicId, seconds).apply()
    }
}
