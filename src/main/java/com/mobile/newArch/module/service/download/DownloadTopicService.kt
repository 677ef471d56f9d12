/*
 * Downloads queued topic videos one at a time from a foreground service, keeping a notification
 * and in-app listeners informed of progress. onCreate and onStartCommand post the foreground
 * notification, then processQueue checks the network rules and either hands the work to
 * WorkManager or takes the next item from the manager. startDownload posts a task to the main
 * thread that observes a signed URL, refetching it through requestTopic when it is missing or
 * stale, and downloadTopic then streams the file on a new thread. Most outcomes write the state to
 * the manager, broadcast it and call processQueue again, so the queue drains item by item until it
 * is empty and the service stops. The volatile cancelled flag is set by broadcast receivers and
 * read by the download loop.
 */
package com.mobile.newArch.module.service.download

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.mobile.newArch.dialog.cancel_downloads.CancelDownloadsDialog
import com.mobile.newArch.utils.FileUtils
import com.mobile.newArch.utils.applySchedulers
import com.mobile.simplilearn.R
import com.mobile.simplilearn.utils.ConnectionUtils
import com.microsoft.clarity.api.ApiResponse as TopicResponse
import com.microsoft.clarity.response.SignedUrlResponse as TopicDto
import app.core.data.model.local.DownloadItem
import com.microsoft.clarity.signing.SignedCookies as SignedUrlInfo
import io.reactivex.Observer as RxObserver
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.Date

/**
 * Being a LifecycleService lets this instance be passed as the lifecycle owner to
 * FileUtils.observe when it watches the signed-URL LiveData.
 */
class DownloadTopicService : LifecycleService(), KoinComponent {

    private var notificationManager: NotificationManager? = null
    private var remoteViews: RemoteViews? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Counts topics finished by this service instance; processQueue shows the completion
     * notification only when it is above zero.
     */
    private var downloadedTopicCount = 0
    /**
     * Built in onCreate; every use is null-safe, so calls made before it is set do nothing.
     */
    private var downloadManager: DownloadManager2? = null

    /**
     * The service is only started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        setupForegroundNotification()
        val downloadRepository = lazy {
            get<DownloadRepository> {
                parametersOf(applicationContext)
            }
        }
        val downloadSettings = lazy {
            get<DownloadSettings> {
                parametersOf(applicationContext)
            }
        }
        // Koin builds the manager from a repository and settings that were both resolved with the
        // application context.
        downloadManager = get<DownloadManager2> {
            parametersOf(downloadRepository.value, downloadSettings.value)
        }
        // Each receiver is registered as not exported, so other apps cannot deliver these cancel
        // and logout actions.
        cancelCurrentReceiver = CancelCurrentReceiver().also {
            registerInternalReceiver(it, IntentFilter("com.mobile.newArch.utils.CANCEL_CURRENT_DOWNLOAD"))
        }
        cancelAllReceiver = CancelAllReceiver().also {
            registerInternalReceiver(it, IntentFilter("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"))
        }
        logoutReceiver = LogoutReceiver().also {
            registerInternalReceiver(it, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"))
        }
    }

    private fun registerInternalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // The receivers are nullable fields set in onCreate, so each is unregistered only if it
        // was registered.
        cancelCurrentReceiver?.let { unregisterReceiver(it) }
        cancelAllReceiver?.let { unregisterReceiver(it) }
        logoutReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Every start command posts the foreground notification again, which a service started
        // with startForegroundService must do promptly.
        setupForegroundNotification()
        processQueue()
        // START_STICKY asks the system to recreate the service if it is killed while work remains.
        return START_STICKY
    }

    /**
     * Builds the custom notification with the indeterminate progress view shown and the
     * determinate bar hidden; downloadTopic swaps the two once real progress is known.
     */
    private fun setupForegroundNotification() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        remoteViews = RemoteViews(packageName, R.layout.notification_download)
        remoteViews?.setTextViewText(R.id.notification_title, resources.getString(R.string.downloading_content))
        remoteViews?.setViewVisibility(R.id.download_progress, View.VISIBLE)
        remoteViews?.setViewVisibility(R.id.pb_dlg_nd_progress, View.GONE)
        // Tapping the cancel button opens CancelDownloadsDialog; FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with request code 1000.
        val pendingIntent = PendingIntent.getActivity(
            this, 1000,
            Intent(this, CancelDownloadsDialog::class.java), PendingIntent.FLAG_CANCEL_CURRENT
        )
        remoteViews?.setOnClickPendingIntent(R.id.cancel_button, pendingIntent)
        // In night mode the title is forced white so it stays readable on the dark notification
        // background.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ) {
            remoteViews?.setTextColor(
                R.id.notification_title,
                ContextCompat.getColor(this, android.R.color.white)
            )
        }

        notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
        notificationBuilder?.setContentTitle(
            resources.getString(R.string.downloading_content)
        )
        notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder?.setCustomContentView(remoteViews)
        notificationBuilder?.setOngoing(true)
        notificationBuilder?.setContentInfo("")
        val drawable = ContextCompat.getDrawable(this,
                R.mipmap.ic_launcher_foreground
            ) as BitmapDrawable?
        notificationBuilder?.setLargeIcon(drawable?.bitmap)
        // On Android O and later the channel must exist before posting, and the animated icon is
        // used; older versions get the static PNG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            notificationBuilder?.setSmallIcon(R.drawable.ic_download_progress_anim)
        } else {
            notificationBuilder?.setSmallIcon(R.drawable.ic_download_progress_png_14)
        }
        // Progress updates reuse NOTIFICATION_ID, so later startForeground calls replace this
        // notification in place.
        startForeground(NOTIFICATION_ID, notificationBuilder?.build())
    }

    @TargetApi(26)
    private fun createNotificationChannel() {
        // The channel has no sound and a single zero-length vibration so frequent progress updates
        // stay silent; creating an existing channel again only refreshes its name and description.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL, "Downloads",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = getString(R.string.notifications_channel_description)
        channel.vibrationPattern = longArrayOf(0L)
        channel.setSound(null, null)
        notificationManager?.createNotificationChannel(channel)
    }

    private var currentTopic: DownloadItem? = null

    /**
     * Marks the item as downloading at 0% before the URL is fetched so the UI reacts at once; the
     * task is posted to the main looper because processQueue can run on a download thread and
     * LiveData observation needs the main thread.
     */
    private fun startDownload(item: DownloadItem) {
        currentTopic = item
        downloadManager?.updateProgress(item.topicId, STATE_DOWNLOADING, 0, "", 0L)
        broadcastProgress(item.topicId, STATE_DOWNLOADING, 0, "", 0L)
        Handler(Looper.getMainLooper()).post(DownloadStartTask(item))
    }

    /**
     * Records the failure for this item and moves straight on to the next one.
     */
    private fun reportFailure(item: DownloadItem) {
        downloadManager?.updateProgress(item.topicId, STATE_FAILED, 0, "", 0L)
        broadcastProgress(item.topicId, STATE_FAILED, 0, "", 0L)
        processQueue()
    }

    /**
     * Example: connected, wifiOnly true, not on Wi-Fi gives canDownload false and the hand-off
     * path; with wifiOnly false any connection is enough, and a missing manager counts as wifiOnly
     * false.
     */
    private fun processQueue() {
        val isConnected = ConnectionUtils.isNetworkConnected(this)
        val isOnWifi = FileUtils.isWifiConnected(this)
        val wifiOnly = downloadManager?.isWifiOnly() ?: false
        val canDownload = isConnected && (!wifiOnly || isOnWifi)

        if (!canDownload) {
            // Hand the queue over to WorkManager until the required network is available
            try {
                // Wi-Fi-only maps to an unmetered network constraint, otherwise any connection;
                // the worker runs once that constraint is met.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(
                        if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED
                    )
                    .build()
                val work = OneTimeWorkRequest.Builder(DownloadWorkManager::class.java)
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(this).enqueue(work)
                // The toast is posted to the main looper because this method may run on a download
                // thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        this,
                        getString(
                            if (wifiOnly) R.string.download_will_resume_on_wifi
                            else R.string.download_will_resume_when_connected
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                stopForeground(true)
                stopSelf()
            } catch (e: Exception) {
                e.message
            }
            return
        }

        // Resets the flag so a cancel aimed at the previous item does not stop the next one.
        cancelled = false
        val next = downloadManager?.nextTopic()
        if (next != null) {
            startDownload(next)
        } else {
            // The queue is empty, so the service shows a summary only if something finished, then
            // stops.
            if (downloadedTopicCount > 0) {
                val title = getString(R.string.download_complete)
                val text = getString(R.string.download_topic_count, downloadedTopicCount)
                showCompletionNotification(title, text)
            }
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Uses NOTIFICATION_ID + 1 because stopForeground(true) removes the foreground notification; a
     * separate ID keeps this message visible after the service stops, and auto-cancel dismisses it
     * on tap.
     */
    private fun showCompletionNotification(title: String, text: String) {
        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setOngoing(false)
        builder.setContentInfo("")
        builder.setSmallIcon(R.drawable.ic_download_progress_png_14)
        builder.setAutoCancel(true)
        val drawable = ContextCompat.getDrawable(this,
                R.mipmap.ic_launcher_foreground
            ) as BitmapDrawable?
        builder.setLargeIcon(drawable?.bitmap)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        notificationManager?.notify(NOTIFICATION_ID + 1, builder.build())
    }

    private var downloadedBytes: Long = 0
    /**
     * Written by the receivers on the main thread and read by the download thread's loop, so the
     * write must be visible across threads.
     */
    @Volatile
    private var cancelled = false
    private var cancelCurrentReceiver: CancelCurrentReceiver? = null
    private var cancelAllReceiver: CancelAllReceiver? = null
    private var logoutReceiver: LogoutReceiver? = null

    // Number of bytes between progress notification updates
    private fun chunkSizeFor(size: Long): Long {
        // Examples: 200,000,000 bytes gives 2,000,000 (100 updates), 60,000,000 gives 3,000,000
        // (20), 30,000,000 gives 2,000,000 (15), 10,000,000 gives 1,000,000 (10); an unknown
        // length of -1 falls to 1,000,000 but progress is then skipped by the fileLength check.
        return when {
            size > 100000000 -> size / 100
            size > 50000000 -> 3000000
            size > 20000000 -> 2000000
            else -> 1000000
        }
    }

    /**
     * Runs on the main thread and starts watching the manager's cached signed URL for this
     * content.
     */
    private inner class DownloadStartTask(private val item: DownloadItem) : Runnable {
        override fun run() {
            val signedUrl = downloadManager?.signedUrlLiveData(item.contentId)
            signedUrl?.let {
                FileUtils.observe(it, this@DownloadTopicService, SignedUrlObserver())
            }
        }

        private inner class SignedUrlObserver : Observer<SignedUrlInfo?> {
            override fun onChanged(url: SignedUrlInfo?) {
                // Values are in seconds: with issuedAt 1000 and expiresIn 3600 the threshold is
                // 3700, so at time 3800 the URL is refetched, while at 3500 it is used directly; a
                // null value also triggers a fetch.
                if (url != null) {
                    // Refetch once three quarters of the signed URL's lifetime have passed
                    val expiresAt =
                        url.issuedAt + (url.expiresIn * 3 / 4)
                    if (expiresAt < Date().time / 1000) {
                        fetchSignedUrl(item)
                    } else {
                        downloadTopic(item, url)
                    }
                } else {
                    fetchSignedUrl(item)
                }
            }
        }
    }

    /**
     * The whole transfer runs on a new thread, so the network and file work stay off the main
     * thread.
     */
    private fun downloadTopic(item: DownloadItem, signedUrl: SignedUrlInfo) {
        Thread {
            var response: Response? = null
            var outputStream: DataOutputStream? = null
            try {
                // The signing values are appended as query parameters and spaces are encoded so
                // the URL parses.
                val albumUrl =
                    "${item.url}?Key-Pair-Id=${signedUrl.keyPairId}&Policy=${signedUrl.policy}&Signature=${signedUrl.signature}"
                        .replace(" ", "%20")

                // A separate connection is opened only to read the content length, which is -1
                // when the server sends none.
                val conn = URL(albumUrl).openConnection()
                val fileLength = conn.contentLength.toLong()
                val chunkSize = chunkSizeFor(fileLength)

                // Files land under filesDir in DownloadedContent/course/module/topic/, with mkdirs
                // creating any missing folders and the file named after the topic with an .mp4
                // suffix.
                val file = File(filesDir, "/DownloadedContent/${item.courseId}/${item.moduleId}/${item.topicId}")
                file.mkdirs()
                val targetFile = File(file, "${item.topicId}.mp4")

                val request = Request.Builder().url(albumUrl).build()
                val client = OkHttpClient()
                response = client.newCall(request).execute()
                // Any HTTP status of 400 or above marks the item failed and continues with the
                // queue.
                if (response.code >= 400) {
                    downloadManager?.updateProgress(item.topicId, STATE_FAILED, 0, "", 0L)
                    broadcastProgress(item.topicId, STATE_FAILED, 0, "", 0L)
                    processQueue()
                    return@Thread
                }
                val body = response.body
                val inputStream = body?.byteStream()
                val buffer = ByteArray(4096)
                downloadedBytes = 0
                // Without a body stream the item gets no new state and the queue simply moves on.
                if (inputStream == null) {
                    processQueue()
                    return@Thread
                }
                var readBytes = inputStream.read(buffer)
                outputStream = DataOutputStream(FileOutputStream(targetFile))
                var lastLoggedMb = 0

                // Stops at end of stream or as soon as a receiver sets cancelled, checked once per
                // 4096-byte read.
                while (readBytes != -1 && !cancelled) {
                    downloadedBytes += readBytes
                    outputStream.write(buffer, 0, readBytes)

                    // Example: with chunkSize 1,000,000 and fileLength 10,000,000, the first
                    // update fires once 1,000,000 bytes are read, giving progress 10 and
                    // lastLoggedMb 1, and the next at 2,000,000; progress is capped at 100 if more
                    // bytes arrive than announced.
                    if (downloadedBytes / chunkSize > lastLoggedMb && fileLength > 0) {
                        val progress = if (downloadedBytes * 100L / fileLength > 100L)
                            100
                        else
                            (downloadedBytes * 100L / fileLength).toInt()

                        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                        ) {
                            remoteViews?.setTextColor(
                                R.id.notification_title,
                                ContextCompat.getColor(this@DownloadTopicService, android.R.color.white)
                            )
                            remoteViews?.setTextColor(
                                R.id.tv_dlg_nd_progress_percent,
                                ContextCompat.getColor(this@DownloadTopicService, android.R.color.white)
                            )
                        }
                        remoteViews?.setTextViewText(
                            R.id.notification_title,
                            "Downloading - ${item.title}"
                        )
                        // Hides the indeterminate view and shows the percentage bar once real
                        // progress exists.
                        remoteViews?.setViewVisibility(R.id.download_progress, View.GONE)
                        remoteViews?.setViewVisibility(
                            R.id.pb_dlg_nd_progress,
                            View.VISIBLE
                        )
                        remoteViews?.setProgressBar(R.id.pb_dlg_nd_progress, 100, progress, false)
                        remoteViews?.setTextViewText(
                            R.id.tv_dlg_nd_progress_percent, "$progress%"
                        )
                        notificationBuilder?.setCustomContentView(remoteViews)
                        val notification = notificationBuilder?.build()
                        // Reposting under the same ID refreshes the ongoing notification rather
                        // than adding a new one.
                        startForeground(NOTIFICATION_ID, notification)
                        lastLoggedMb = (downloadedBytes / chunkSize).toInt()
                        downloadManager?.updateProgress(item.topicId, STATE_DOWNLOADING, progress, "", fileLength)
                        broadcastProgress(item.topicId, STATE_DOWNLOADING, progress, "", fileLength)
                    }
                    readBytes = inputStream.read(buffer)
                }

                outputStream.flush()
                outputStream.close()
                inputStream.close()

                // A cancelled item has its partial file deleted and is broadcast as idle; the
                // manager's state is not written here.
                if (cancelled) {
                    targetFile.delete()
                    broadcastProgress(item.topicId, STATE_IDLE, 0, "", 0L)
                } else {
                    // Success stores the absolute file path and size with the manager and in the
                    // broadcast, then counts the topic.
                    downloadedTopicCount++
                    val filePath = targetFile.absolutePath
                    downloadManager?.updateProgress(item.topicId, STATE_COMPLETED, 100, filePath, fileLength)
                    broadcastProgress(item.topicId, STATE_COMPLETED, 100, filePath, fileLength)
                }

                // Runs on this worker thread and continues the chain with the next queued item.
                processQueue()
            } catch (e: IOException) {
                // A full disk is told apart only by the exception message, which picks the
                // free-up-space text; any IOException clears the whole queue and stops the service
                // instead of moving on.
                val isFull = e.message?.contains("No space left") ?: false
                val title = getString(R.string.downloads_failed)
                val text = getString(if (isFull) R.string.free_up_space else R.string.download_failed_try_again)
                showCompletionNotification(title, text)
                clearQueue()
                broadcastProgress(item.topicId, STATE_FAILED, 0, "", 0L)
                stopForeground(true)
                stopSelf()
            } catch (e: Exception) {
            } finally {
                // Runs on every path, including early returns, so the file stream and HTTP
                // response are released.
                outputStream?.close()
                response?.close()
            }
        }.start()
    }

    private fun clearQueue() {
        downloadManager?.clearAll()
    }

    /**
     * Asks the server for fresh signing data; a null or JSON-null data field counts as failure,
     * otherwise the data is parsed with Gson and the download starts with the new signing values.
     */
    private fun fetchSignedUrl(item: DownloadItem) {
        downloadManager?.let {
            val result = it.requestTopic(item.contentId)
            result?.let { observable ->
                observable.applySchedulers()
                    ?.subscribe(object : RxObserver<TopicResponse> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(value: TopicResponse) {
                            if (value.data == null || value.data!!.isJsonNull) {
                                reportFailure(item)
                                return
                            }
                            val dto = Gson().fromJson(value.data!!, TopicDto::class.java)
                            downloadTopic(item, SignedUrlInfo(dto.data))
                        }

                        // A failed request marks the item failed and moves on to the next one.
                        override fun onError(e: Throwable) {
                            downloadManager?.updateProgress(item.topicId, STATE_FAILED, 0, "", 0L)
                            broadcastProgress(item.topicId, STATE_FAILED, 0, "", 0L)
                            processQueue()
                        }

                        override fun onComplete() {}
                    })
            }
        }
    }

    /**
     * setPackage limits delivery to this app's own receivers; the extras carry topic ID, state,
     * percent, file path and total bytes.
     */
    private fun broadcastProgress(topicId: Int, state: Int, progress: Int, path: String, totalBytes: Long) {
        val intent = Intent("com.mobile.newArch.utils.DOWNLOAD_QUEUE_UPDATED")
        intent.setPackage(packageName)
        intent.putExtra("TOPIC_ID", topicId)
        intent.putExtra("DOWNLOAD_STATE", state)
        intent.putExtra("DOWNLOAD_PERCENT", progress)
        intent.putExtra("DOWNLOADED_FILE_PATH", path)
        intent.putExtra("DOWNLOADED_FILE_SIZE", totalBytes)
        sendBroadcast(intent)
    }

    /**
     * Clears the progress notification and sets the flag; the loop ends after its current read,
     * the partial file is deleted and processQueue starts the next item.
     */
    inner class CancelCurrentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notificationManager?.cancel(NOTIFICATION_ID)
            cancelled = true
        }
    }

    /**
     * Lets the manager cancel all queued items, then stops the current loop the same way as a
     * single cancel.
     */
    inner class CancelAllReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            downloadManager?.cancelAll()
            notificationManager?.cancel(NOTIFICATION_ID)
            cancelled = true
        }
    }

    /**
     * Stops the service on logout without touching the queue or the cancel flag.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopForeground(true)
            stopSelf()
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL =
            "com.mobile.newArch.module.service.download.downloadService"
        private const val NOTIFICATION_ID = 108

        /**
         * These values go both to updateProgress and to the DOWNLOAD_STATE broadcast extra.
         */
        private const val STATE_IDLE = 0
        private const val STATE_DOWNLOADING = 1
        private const val STATE_COMPLETED = 4
        private const val STATE_FAILED = 5

        /**
         * Matches running services by fully qualified class name; on Android O and later
         * getRunningServices returns only the caller's own services, which still covers this
         * check.
         */
        fun isServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if ("com.mobile.newArch.module.service.download.DownloadTopicService" == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun startIfNotRunning(context: Context) {
            // Starts the service from a new thread only when no running instance is found.
            if (!isServiceRunning(context)) StartServiceThread(context).start()
        }

        private class StartServiceThread(private val context: Context) : Thread() {
            override fun run() {
                val serviceIntent = Intent(context, DownloadTopicService::class.java)
                serviceIntent.action = "startServiceIntent"
                // On Android O and later a background start must use startForegroundService, which
                // onStartCommand honours by calling startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        }
    }
}
