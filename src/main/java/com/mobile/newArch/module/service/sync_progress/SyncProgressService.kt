/*
 * Runs a foreground service that shows a low-priority syncing notification while a sync started
 * through SyncRequest is in progress. onCreate puts the service in the foreground, resolves its
 * dependencies from Koin and registers a receiver for the logout broadcast. Each onStartCommand
 * posts the notification again, tells the repository the service started and attaches a new
 * progress observer. The service stops itself when progress emits true, when starting the sync
 * throws, or when the logout broadcast arrives. onDestroy informs the repository, detaches every
 * collected observer and unregisters the receiver. The companion starts the service from a
 * separate thread, and only if the activity manager does not list it as running.
 */
package com.mobile.newArch.module.service.sync_progress

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.data.sync.repository.SyncRepository
import com.mobile.simplilearn.R
import com.mobile.simplilearn.utils.ServiceTaskHelper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class SyncProgressService : Service(), KoinComponent {
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var logoutReceiver: SyncProgressService.LogoutReceiver? = null
    private var syncRepository: SyncRepository? = null
    /**
     * Each call to observeSyncProgress appends a closure that detaches its own forever-observer,
     * and onDestroy runs and clears them all, so no observer outlives the service.
     */
    private val syncObserverRemovals = mutableListOf<() -> Unit>()

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        try {
            ServiceTaskHelper.restartService(
                this@SyncProgressService.applicationContext,
                110
            )
        } catch (e: Exception) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Called first so the service is in the foreground as soon as possible after
        // startForegroundService.
        startForegroundNotification()
        val useCase: SyncUseCase by inject { parametersOf(applicationContext) }
        val syncDependency: SyncDependency by inject { parametersOf(applicationContext) }
        // Resolved from the container but not kept.
        val syncCoordinator: SyncCoordinator = get { parametersOf(useCase, syncDependency) }
        this.syncRepository = get { parametersOf(applicationContext) }
        logoutReceiver = LogoutReceiver()
        // Registered as not exported, so only broadcasts from within the app reach this receiver.
        ContextCompat.registerReceiver(
            this,
            logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    override fun onDestroy() {
        // The repository is told first, then every observer is detached, before the service leaves
        // the foreground and the receiver is unregistered.
        syncRepository?.onServiceDestroyed()
        syncObserverRemovals.forEach { it() }
        syncObserverRemovals.clear()
        stopForegroundAndSelf()
        logoutReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, rebuilding the builder and re-reading the notification
        // manager each time.
        startForegroundNotification()
        syncRepository?.onServiceStarted()
        observeSyncProgress()
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again with a null intent.
        return START_STICKY
    }

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun observeSyncProgress() {
        try {
            val syncRequest = SyncRequest(this, SyncSource.SERVICE)

                // The returned LiveData is watched for a true value, which stops the service;
                // false values are ignored.
                val progress = syncRequest.start()
                val observer = object : Observer<Boolean> {

                    override fun onChanged(b: Boolean) {
                        if (b) {
                            stopForegroundAndSelf()

                    }
                }
            }
            progress.observeForever(observer)
            // Repeated start commands each add another observer and removal closure; all of them
            // are released together in onDestroy.
            syncObserverRemovals.add { progress.removeObserver(observer) }
        } catch (e: Exception) {
            // If creating or starting the request throws, the message, which may be null, goes to
            // the repository and the service stops.
            syncRepository?.onServiceError(e.message)
            stopForegroundAndSelf()
        }
    }

    @TargetApi(26)
    private fun createNotificationChannel() {
        // The id must match the channel id given to the builder in startForegroundNotification.
        val channel = NotificationChannel(
            "com.mobile.newArch.module.service.misc",
            "Misc",
            NotificationManager.IMPORTANCE_LOW
        )

        channel.description = resources.getString(R.string.other_notifications)
        // A single zero-length vibration entry together with a null sound keeps the channel quiet.
        channel.vibrationPattern = longArrayOf(0L)
        channel.setSound(null, null)

        // notificationManager is assigned in startForegroundNotification just before this is
        // called.
        this.notificationManager?.createNotificationChannel(channel)
    }

    private fun startForegroundNotification() {
        this.notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "com.mobile.newArch.module.service.misc")
                .setContentTitle(resources.getString(R.string.syncing_progress))
                .setSmallIcon(R.drawable.ic_sync)
                .setPriority(-1)
                .setContentInfo("")

        notificationBuilder = builder

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        // 125 is the notification id; the builder was assigned just above, so it is non-null here.
        startForeground(125, notificationBuilder?.build())
    }

    private fun stopForegroundAndSelf() {
        try {
            // Any exception from either call is caught and dropped, so the error and observer
            // paths can call this without handling.
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
        }
    }


    /**
     * Leaves the foreground and stops the service on the logout broadcast; observer removal and
     * receiver unregistration then follow in onDestroy.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopForeground(true)
            stopSelf()
        }
    }

    companion object {
        /**
         * On API 26 and above it uses startForegroundService, which is why the service calls
         * startForeground in onCreate and onStartCommand.
         */
        private class StartServiceThread (private val context: Context) : Thread() {
            override fun run() {
                val serviceIntent = Intent(context, SyncProgressService::class.java)
                serviceIntent.action = "startServiceIntent"
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        }

        /**
         * Walks every running service the activity manager reports and matches on the fully
         * qualified class name.
         */
        fun isServiceRunning(context: Context) : Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (SyncProgressService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun startService (context: Context) {
            // When the service is already listed as running, no start command is sent from here.
            if(!isServiceRunning(context)) {
                StartServiceThread(context).start()
            }
        }
    }
}
