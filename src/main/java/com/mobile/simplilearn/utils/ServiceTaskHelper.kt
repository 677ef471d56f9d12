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
}
