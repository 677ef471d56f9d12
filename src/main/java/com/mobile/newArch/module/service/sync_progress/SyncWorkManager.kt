/*
 * A WorkManager worker that makes sure SyncProgressService is running, then asks the sync
 * repository to sync. It returns success as soon as both calls return.
 */
package com.mobile.newArch.module.service.sync_progress

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.sync.repository.SyncRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class SyncWorkManager (val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin with the worker's context when the worker is constructed.
     */
    private val syncRepository: SyncRepository = get { parametersOf(context) }

    override fun doWork(): Result {
        SyncProgressService.startService(context)
        syncRepository.triggerSync()
        return Result.success()
    }
}
