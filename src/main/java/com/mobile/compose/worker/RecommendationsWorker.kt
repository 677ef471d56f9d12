/*
 * Runs one background pass that calls d() on the injected repository and returns success, or
 * failure if any Exception is thrown, logging the outcome through the tb0.a helpers first.
 */
package com.mobile.compose.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.microsoft.clarity.nl.d

class RecommendationsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: d
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Log.d("RecommendationsWorker", "Starting work")
            repository.d()
            com.microsoft.clarity.tb0.a.a("RecommendationsWorker","Work successful")
            Result.success()
        } catch (e: Exception) {
            com.microsoft.clarity.tb0.a.c("RecommendationsWorker","Error in RecommendationsWorker",e)
            // Marks this run as failed instead of asking WorkManager to retry it.
            Result.failure()
        }
    }
}
