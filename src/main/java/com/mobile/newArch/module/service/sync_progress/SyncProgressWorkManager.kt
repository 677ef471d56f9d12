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
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.c
import com.microsoft.clarity.i4.n
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.ra.v

class SyncProgressWorkManager(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), com.microsoft.clarity.ch0.a {

    private val syncProgressApi =
        F6().h().d().e(SyncProgressApi::class, null, null) as SyncProgressApi
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: n.e? = null
    private var syncProgressController: com.microsoft.clarity.p90.a? = null
    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: com.microsoft.clarity.r6.a? = null

    private fun createMiscChannel() {
        val miscChannel = NotificationChannel(
            "com.mobile.newArch.module.service.misc",
            "Misc",
            NotificationManager.IMPORTANCE_LOW
        )
        miscChannel.description = context.resources.getString(com.microsoft.clarity.nb0.n.d5)
        // The zero vibration pattern and null sound keep this low-importance channel silent.
        miscChannel.vibrationPattern = longArrayOf(0)
        miscChannel.setSound(null, null)
        notificationManager?.createNotificationChannel(miscChannel)
    }

    private fun setupNotification() {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = n.e(
            context,
            "com.mobile.newArch.module.service.misc"
        )
            .m(context.resources.getString(com.microsoft.clarity.nb0.n.l8))
            .B(f.o3)
            .y(-1)
            .j("")

        // On O and later the channel must exist before notify(), or the notification is dropped.
        // NotificationChannel does not exist below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMiscChannel()
        }
        // Id 125 must match every cancel() call in this class, or the notification is never
        // removed.
        notificationManager?.notify(
            125,
            notificationBuilder?.c()
        )
    }

    private fun initialize() {
        localBroadcastManager = com.microsoft.clarity.r6.a.b(context)
        val lazyMode = com.microsoft.clarity.qh0.b.a_5.b()
        // The lambda passed when resolving the controller reads these lazy values.
        val primaryDependency: com.microsoft.clarity.p90.b by lazy(lazyMode) {
            F6().h().d().e(
                com.microsoft.clarity.p90.b::class,
                null,
                { com.microsoft.clarity.jh0.b.b(b()) }
            ) as com.microsoft.clarity.p90.b
        }
        val secondaryDependency: com.microsoft.clarity.p90.c by lazy(lazyMode) {
            F6().h().d().e(
                com.microsoft.clarity.p90.c::class,
                null,
                { com.microsoft.clarity.jh0.b.b(b()) }
            ) as com.microsoft.clarity.p90.c
        }
        syncProgressController = F6().h().d().e(
            com.microsoft.clarity.p90.a::class,
            null,
            { com.microsoft.clarity.jh0.b.b(primaryDependency, secondaryDependency) }
        ) as com.microsoft.clarity.p90.a
        logoutReceiver = LogoutReceiver()
        // 2: exported receiver flag
        com.microsoft.clarity.j4.a.registerReceiver(
            context, logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), 2
        )
        setupNotification()
        dispatchSyncProgress()
    }

    /**
     * Runs when the worker is stopped. Either field can still be null if initialize() never got
     * far enough to set it, hence the guard.
     */
    override fun m() {
        if (logoutReceiver != null && localBroadcastManager != null) {
            localBroadcastManager!!.e(logoutReceiver)
        }
        super.m()
    }

    override fun q(): c.a {
        // Any exception during setup reports failure instead of crashing the worker. Success means
        // the sync was dispatched, not that it finished. Errors inside dispatchSyncProgress() are
        // caught there, so they still end in success.
        return try {
            initialize()
            c.a.c()
        } catch (e: Exception) {
            c.a.a()
        }
    }

    private fun dispatchSyncProgress() {
        try {
            com.microsoft.clarity.tb0.a.e("syncProgressApiDispatcher", "service syncProgressApiDispatcher :$syncProgressApi")
            syncProgressApi.dispatch(context, SyncProgressApi.Trigger.TriggerSource.SERVICE)
            // Posted to the main looper so observeSyncState() runs on the main thread rather than
            // the worker's background thread.
            Handler(Looper.getMainLooper()).post {
                observeSyncState()
            }
        } catch (e: Exception) {
            // If dispatch throws, the progress notification is removed so it does not stay up with
            // nothing behind it.
            notificationManager?.cancel(125)
        }
    }

    private fun observeSyncState() {
        syncProgressApi.syncCompletion().l { isCompleted ->
            if (isCompleted)
                notificationManager?.cancel(125)
        }
    }

    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            notificationManager?.cancel(125)
            context?.let { v.j(it).c() }
        }
    }

    companion object {
    }
}
