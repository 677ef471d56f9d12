/*
 * Runs as a WorkManager worker that starts a progress sync, shows a quiet notification while it
 * runs, and clears that notification when the sync reports completion. doWork drives everything
 * through initialize: Koin resolves the collaborators, a logout receiver is registered, the
 * notification is posted, and the sync is dispatched, after which a main-thread observer waits for
 * completion. Notification id 125 is shared by every path that posts or cancels the notification.
 * The receiver field is cleared before unregistering, so whichever of doWork's finally block and
 * onStopped runs second finds null and returns.
 */
package com.mobile.newArch.module.service.sync_progress

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mobile.simplilearn.R
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

@OptIn(KoinInternalApi::class)
class SyncProgressWorkManager(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    /**
     * Resolved from the Koin root scope while the worker is constructed, so a missing binding
     * fails construction rather than doWork.
     */
    private val syncProgressApi =
        getKoin().scopeRegistry.rootScope.get(SyncProgressApi::class, null, null) as SyncProgressApi
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var syncProgressController: SyncCoordinator? = null
    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Reads notificationManager, so it must run after setupNotification assigns it; with a null
     * manager the channel is silently not created. The channel id string must match the one given
     * to the builder.
     */
    private fun createMiscChannel() {
        val miscChannel = NotificationChannel(
            "com.mobile.newArch.module.service.misc",
            "Misc",
            NotificationManager.IMPORTANCE_LOW
        )
        miscChannel.description = context.resources.getString(R.string.other_notifications)
        // A single zero-length vibration entry together with the null sound keeps the channel
        // silent.
        miscChannel.vibrationPattern = longArrayOf(0)
        miscChannel.setSound(null, null)
        notificationManager?.createNotificationChannel(miscChannel)
    }

    private fun setupNotification() {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(
            context,
            "com.mobile.newArch.module.service.misc"
        )
            .setContentTitle(context.resources.getString(R.string.syncing_progress))
            .setSmallIcon(R.drawable.ic_sync)
            .setPriority(-1)
            .setContentInfo("")

        // Channels exist only from API 26; below that the builder's channel id is ignored and its
        // priority of -1 (low) applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMiscChannel()
        }
        // Posted under id 125, the same id every cancel call in this class uses.
        notificationManager?.notify(
            125,
            notificationBuilder?.build()
        )
    }

    private fun initialize() {
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val lazyMode = KoinPlatformTools.defaultLazyMode()
        // These lazy values are first read, and so resolved from Koin with the application
        // context, only when Koin evaluates the parameters lambda for SyncCoordinator below.
        val primaryDependency: SyncUseCase by lazy(lazyMode) {
            getKoin().scopeRegistry.rootScope.get(
                SyncUseCase::class,
                null,
                { parametersOf(applicationContext) }
            ) as SyncUseCase
        }
        val secondaryDependency: SyncDependency by lazy(lazyMode) {
            getKoin().scopeRegistry.rootScope.get(
                SyncDependency::class,
                null,
                { parametersOf(applicationContext) }
            ) as SyncDependency
        }
        syncProgressController = getKoin().scopeRegistry.rootScope.get(
            SyncCoordinator::class,
            null,
            { parametersOf(primaryDependency, secondaryDependency) }
        ) as SyncCoordinator
        logoutReceiver = LogoutReceiver()
        // Not exported: only this app's own broadcasts reach the receiver.
        ContextCompat.registerReceiver(
            context, logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The notification goes up before dispatch so that a dispatch failure has something to
        // cancel.
        setupNotification()
        dispatchSyncProgress()
    }

    /**
     * Runs when the worker is stopped. The receiver can still be null if initialize() never got
     * far enough to set it, hence the guard.
     */
    override fun onStopped() {
        unregisterLogoutReceiver()
        super.onStopped()
    }

    private fun unregisterLogoutReceiver() {
        // Clearing the field before unregistering makes a later call, from onStopped or doWork's
        // finally block, return early instead of unregistering the receiver a second time.
        val receiver = logoutReceiver ?: return
        logoutReceiver = null
        context.unregisterReceiver(receiver)
    }

    /**
     * Reports success as soon as initialize returns, which is after dispatch and after posting the
     * observer, not after the sync finishes. Only exceptions escaping initialize yield failure,
     * since dispatchSyncProgress catches its own.
     */
    override fun doWork(): Result {
        return try {
            initialize()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            unregisterLogoutReceiver()
        }
    }

    private fun dispatchSyncProgress() {
        try {
            com.microsoft.clarity.tb0.a.e("syncProgressApiDispatcher", "service syncProgressApiDispatcher :$syncProgressApi")
            syncProgressApi.dispatch(context, SyncProgressApi.Trigger.TriggerSource.SERVICE)
            // LiveData.observeForever must be called on the main thread, so the observer is
            // attached by posting to the main looper rather than from the worker thread.
            Handler(Looper.getMainLooper()).post {
                observeSyncState()
            }
        } catch (e: Exception) {
            notificationManager?.cancel(125)
        }
    }

    private fun observeSyncState() {
        val completion = syncProgressApi.syncCompletion()
        completion.observeForever(object : Observer<Boolean> {
            // False values are ignored; the first true cancels the notification and detaches this
            // observer, so later completions have no effect.
            override fun onChanged(value: Boolean) {
                if (value) {
                    notificationManager?.cancel(125)
                    completion.removeObserver(this)
                }
            }
        })
    }

    /**
     * Inner so it can reach this worker's notificationManager. A logout broadcast cancels every
     * job WorkManager holds for this app, not only this worker.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            notificationManager?.cancel(125)
            context?.let { WorkManager.getInstance(it).cancelAllWork() }
        }
    }

    companion object {
    }
}
