/*
 * Runs a WorkManager job that downloads queued items one after another into app storage, each as
 * up to five files: master playlist, audio, one video stream, subtitle and thumbnail. doWork
 * registers receivers, shows an ongoing notification and calls scheduleDownloads, which takes the
 * next item from the DownloadStore. startMetadataDownload then gets signed cookies, from the store
 * or the API, and downloadSegments picks one of two jobs. That job runs concurrent downloadFile
 * calls, and its completion handler calls scheduleDownloads again. Every coroutine is a child of
 * one SupervisorJob; the receivers set the volatile cancelled flag and cancel that job, and the
 * exception type given to cancel decides the cleanup.
 */
package com.mobile.newArch.module.service.download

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
import android.os.Looper
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.microsoft.clarity.api.ApiResponse
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.microsoft.clarity.downloads.DownloadStore
import com.microsoft.clarity.downloads.SLApiService
import com.microsoft.clarity.logging.AppLogger
import com.microsoft.clarity.network.isNetworkAvailable
import com.microsoft.clarity.playlist.M3u8Model
import com.microsoft.clarity.queue.DownloadQueueItem
import com.mobile.simplilearn.R
import com.microsoft.clarity.response.SignedUrlResponse
import com.microsoft.clarity.pa0.c as SessionManager
import com.microsoft.clarity.signing.SignedCookies
import com.microsoft.clarity.utils.applySchedulers
import com.microsoft.clarity.utils.isWifiConnected
import com.mobile.newArch.dialog.cancel_downloads.CancelDownloadsDialog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.nio.charset.Charset
import java.nio.file.Files
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.io.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The worker object lives for one run. Its fields carry state between the main-thread steps (the
 * cookie lookup, the receivers) and the IO coroutines, so they are reset per run only by
 * constructing a new worker. The public helpers and the companion functions give download
 * coroutines elsewhere in this package access to the run's private members.
 */
class DownloadWorkManager(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {
    private val appContext = context
    /**
     * Resolved from Koin when the worker is constructed, with the application context as its
     * parameter; doWork calls refreshSession on it after the first item is scheduled.
     */
    private val userSession: SessionManager = get { parametersOf(appContext) }
    /**
     * Any call to job.cancel cancels every transfer in scope. A cancelled Job stays cancelled, so
     * anything launched in scope afterwards is cancelled at once; after any cancel the rest of the
     * run is over.
     */
    private val job: Job = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Set by downloadFile only for the METADATA file. Its parent, the item's directory, is what
     * the failure handlers delete, and its path is the one reported in status rows.
     */
    private var file: File? = null
    private var currentQueue: DownloadQueueItem? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Taken from the queue item in startMetadataDownload. It keeps the previous item's value when
     * the next item has no quality, and startDownloadJob uses it to choose the video stream.
     */
    private var quality: Quality = Quality.NO_DEFAULT
    /**
     * Written by CancelCurrentReceiver and read after the copy loop to choose between status 3 and
     * status 6.
     */
    private var paused: Boolean = false
    /**
     * downloadFile counts into a local variable of the same name, not into this field. This field
     * is the value written by notifyFailure, onQueueCancelled and the exception path, and it is
     * what sessionToken returns.
     */
    private var downloadedBytes: Long = 0
    private var totalBytes: Long = 0
    /**
     * Incremented when an item's last file completes, and never reset during a run. When the queue
     * runs empty and the value is above zero, scheduleDownloads shows a completion notification
     * with this count.
     */
    private var failureCount: Int = 0
    /** The current item's files still to be written. */
    private val filesLeft = AtomicInteger(0)
    /**
     * Updated by AppStateReceiver. The notification title is only changed while this is true.
     */
    private var appInForeground: Boolean = true
    @Volatile
    private var cancelled: Boolean = false
    /**
     * Read from the input data in doWork and passed to each later nextQueueItem call, so the whole
     * run uses the same choice.
     */
    private var includePaused: Boolean = false

    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var cancelCurrentReceiver: CancelCurrentReceiver? = null
    private var cancelAllReceiver: CancelAllReceiver? = null
    private var appStateReceiver: AppStateReceiver? = null
    /**
     * Only the first downloadFile of a batch that gets a body flips this flag, and so only that
     * call writes the starting status row. It is set back to false after all five asyncs have
     * finished normally.
     */
    private var started = AtomicBoolean(false)
    /**
     * Stays null until setupReceivers runs. Every use is null-safe, so a missing store turns the
     * store writes into no-ops instead of errors.
     */
    private var repository: DownloadStore? = null

    /**
     * Order matters here. setupReceivers sets repository and notificationManager, which
     * showForegroundNotification and scheduleDownloads use. The method returns success without
     * waiting, and the downloads carry on in scope and on the main looper.
     */
    override fun doWork(): Result {
        setupReceivers()
        // Input key set by whoever enqueues the work; when it is missing the value is false.
        includePaused = inputData.getBoolean("includePausedTopics", false)
        showForegroundNotification()
        scheduleDownloads(includePaused)
        userSession.refreshSession()
        return Result.success()
    }

    /**
     * Called by WorkManager, by scheduleDownloads when a run ends, and by the job's completion
     * handler. Each receiver field is set to null after it is unregistered, so a repeat call skips
     * the unregister calls.
     */
    override fun onStopped() {
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            appContext.unregisterReceiver(it)
        }
        logoutReceiver = null
        cancelCurrentReceiver?.let { appContext.unregisterReceiver(it) }
        cancelCurrentReceiver = null
        cancelAllReceiver?.let { appContext.unregisterReceiver(it) }
        cancelAllReceiver = null
        appStateReceiver?.let { appContext.unregisterReceiver(it) }
        appStateReceiver = null
        super.onStopped()
    }

    /**
     * Writes status 1 for the item and broadcasts it, then chooses a cookie source on the main
     * thread. Both branches send the same broadcast. They differ only in the downloaded size
     * stored with the row: a resumed item keeps its earlier byte count.
     */
    private fun startMetadataDownload(queue: DownloadQueueItem) {
        val quality = queue.quality
        if (quality != null) {
            this.quality = fromValue(quality)
        }
        currentQueue = queue
        if (queue.downloadedSize == 0L) {
            repository?.update(queue.topicId, 1, 0, "", 0L, 0L)
            sendQueueBroadcast(
                queue.lessonId,
                queue.topicId,
                1,
                0,
                "",
                0L
            )
        } else {
            repository?.update(queue.topicId, 1, 0, "", 0L, currentQueue?.downloadedSize ?: 0L)
            sendQueueBroadcast(
                queue.lessonId,
                queue.topicId,
                1,
                0,
                "",
                0L
            )
        }
        // The Handler posts to the main thread, so the store lookup and the subscribe in
        // fetchSignedUrl run there. downloadSegments then moves the transfer itself onto the IO
        // scope.
        Handler(Looper.getMainLooper()).post {
            val signedUrlModel = repository?.lookup(queue.contentId)
            if (signedUrlModel != null) {
                // Milliseconds are divided by 1000, so this is in seconds, the unit compared
                // against issuedAt and expiresIn below.
                val currentTime = Date().time / 1000
                // Refresh the signed cookies once three quarters of their lifetime has passed
                if (signedUrlModel.issuedAt + signedUrlModel.expiresIn * 3 / 4 < currentTime) {
                    fetchSignedUrl(queue)
                } else {
                    downloadSegments(queue, signedUrlModel)
                }
            } else {
                fetchSignedUrl(queue)
            }
        }
    }

    /**
     * Drives the queue. It runs once from doWork and again from each job's completion handler, so
     * items download one at a time. Each pass ends in one of three ways: the run is cancelled, a
     * retry is enqueued while the network is missing, or the next item starts (or, with none left,
     * the run closes).
     */
    private fun scheduleDownloads(includePaused: Boolean) {
        // A receiver already set cancelled, so the progress notification is removed and all work,
        // this run included, is cancelled without starting another item.
        if (this.cancelled) {
            notificationManager?.cancel(NOTIFICATION_ID)
            WorkManager.getInstance(appContext).cancelAllWork()
        } else {
            val isConnected = appContext.isNetworkAvailable()
            val isOnWifi = isWifiConnected(appContext)
            val requireWifi = repository?.isWifiOnly() ?: false
            // Waits when there is no connection at all, or when the store asks for Wi-Fi only and
            // the device is not on Wi-Fi.
            if (!isConnected || (requireWifi && !isOnWifi && requireWifi)) {
                try {
                    // UNMETERED holds the retry until a Wi-Fi-like network is available; CONNECTED
                    // holds it until any network is available.
                    val networkType = if (requireWifi) NetworkType.UNMETERED else NetworkType.CONNECTED
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(networkType)
                        .build()
                    // The retry is a new run of this same worker class. WorkManager starts it only
                    // once the constraint is met, and that run starts over at doWork.
                    val request = OneTimeWorkRequestBuilder<DownloadWorkManager>()
                        .setConstraints(constraints)
                        .build()
                    val workManager = WorkManager.getInstance(appContext)
                    // Cancelled before the retry is enqueued, so the retry is not cancelled with it.
                    workManager.cancelAllWork()
                    workManager.enqueue(request)
                    if (requireWifi) {
                        Toast.makeText(appContext, appContext.getString(R.string.download_waiting_for_wifi), Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(appContext, appContext.getString(R.string.download_waiting_for_network), Toast.LENGTH_SHORT)
                            .show()
                    }
                    notificationManager?.cancel(NOTIFICATION_ID)
                    // This run ends here: its receivers are released, as when the worker is stopped.
                    onStopped()
                } catch (e: Exception) {
                }
            } else {
                // Clears the flag before the next item starts, so a later receiver broadcast is
                // the only thing that can set it again.
                this.cancelled = false
                // The store decides which item is next and whether paused items count, based on
                // includePaused. A null result means the queue is done.
                val nextDownload = repository?.nextQueueItem(includePaused)
                if (nextDownload != null) {
                    startMetadataDownload(nextDownload)
                } else {

                    // At least one item finished.
                    if (failureCount > 0) {
                        val title = appContext.getString(R.string.download_complete_title)
                        val failureMsg = appContext.getString(R.string.downloads_completed_message, failureCount)
                        showCompletionNotification(title, failureMsg)
                    }

                    notificationManager?.cancel(NOTIFICATION_ID)
                    // The queue is done: the run's receivers are released, as when the worker is
                    // stopped.
                    onStopped()
                }
            }
        }
    }

    /**
     * Decides between the two jobs. The store's preferred quality wins; if there is none, or it
     * maps to NO_DEFAULT, the quality field is used instead. Example: preferred 720 with streams
     * of 1080 and 720 gives true. Preferred 0 with the field also NO_DEFAULT gives false. A null
     * model gives false.
     */
    private fun hasQualityMatch(m3u8: M3u8Model?): Boolean {
        val streamValue =
            repository?.preferredQuality()?.let { storedQuality -> fromValue(storedQuality) } ?: quality
        val expected =
            if (streamValue == Quality.NO_DEFAULT) quality else streamValue
        return if (expected != Quality.NO_DEFAULT && m3u8 != null) {
            m3u8.videos?.any { stream -> stream.quality == expected.value } == true
        } else {
            false
        }
    }

    /**
     * Sent as a plain app-wide broadcast carrying the playlist model, just before startSegmentJob
     * downloads the first stream.
     */
    private fun sendResetResolution(m3u8: M3u8Model?) {
        val intent = Intent()
        intent.action = "com.mobile.newArch.utils.RESET_RESOLUTION_DOWNLOAD"
        intent.putExtra("EXTRA_RESET_RESOLUTION", true)
        intent.putExtra("EXTRA_M3U8_MODEL", m3u8)
        appContext.sendBroadcast(intent)
    }

    /**
     * Removes the prefix of filesDir's path from path, then resolves the rest under filesDir. A
     * path inside filesDir therefore maps back to itself and is deleted with everything under it.
     * A null path does nothing.
     */
    private fun deleteDirectory(path: String?) {
        if (path != null) {
            val appPath = appContext.filesDir
            val filesDirPath = appContext.filesDir.path
            val relativePath = path.replace(filesDirPath, "", false)
            File(appPath, relativePath).deleteRecursively()
        }
    }

    /**
     * Builds the ongoing progress notification from a custom layout. Its cancel button opens
     * CancelDownloadsDialog, which is not a receiver here.
     */
    private fun showForegroundNotification() {
        remoteViews = RemoteViews(appContext.packageName, R.layout.notification_download)
        remoteViews?.setTextViewText(R.id.notification_title, appContext.resources.getString(R.string.downloading))
        // Visibility 0 and 8 are View.VISIBLE and View.GONE: the progress view is shown and the
        // status view is hidden.
        remoteViews?.setViewVisibility(R.id.download_progress, 0)
        remoteViews?.setViewVisibility(R.id.download_status, 8)
        val intent = Intent(appContext, CancelDownloadsDialog::class.java)
        // From API 31 a PendingIntent has to state its mutability. FLAG_CANCEL_CURRENT replaces
        // any earlier intent made with the same request code.
        val pendingIntent = PendingIntent.getActivity(appContext, 1000, intent, if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT)
        remoteViews?.setOnClickPendingIntent(R.id.cancel_button, pendingIntent)
        // In night mode the title gets the dark-theme colour, the same check
        // updateNotificationTitle repeats when it changes the text.
        if ((appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            remoteViews?.setTextColor(R.id.notification_title, ContextCompat.getColor(appContext, R.color.notification_title_dark))
        }
        notificationBuilder = NotificationCompat.Builder(appContext, "com.mobile.newArch.module.service.download.downloadService")
                .setContentTitle(appContext.resources.getString(R.string.downloading))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setContentInfo("")
                .setLargeIcon((ContextCompat.getDrawable(appContext, R.mipmap.ic_launcher) as BitmapDrawable?)?.bitmap)

        // Notification channels exist from API 26, so the channel is created only there, and each
        // API level gets its own small icon.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel()
            notificationBuilder?.setSmallIcon(R.drawable.ic_notification)
        } else {
            notificationBuilder?.setSmallIcon(R.drawable.ic_notification_legacy)
        }
        // Does nothing when notificationManager is null; setupReceivers, called first in doWork,
        // is what sets it.
        notificationManager?.notify(NOTIFICATION_ID, notificationBuilder?.build())
    }

    /**
     * Used when the chosen quality exists in the model. The video stream whose quality equals the
     * quality field is downloaded, and the master playlist is filtered to keep only that variant.
     * A null model reports failure right away and launches nothing.
     */
    private suspend fun startDownloadJob(videoFile: File, masterPlaylist: SignedCookies, currentDownload: DownloadQueueItem) {
        val m3u8 = currentDownload.m3u8
        if (m3u8 == null) {
            notifyFailure(false, currentDownload.topicId, currentDownload.lessonId)
        } else {
            // The count has to match the files the asyncs below will actually download: each
            // successful downloadFile decrements it, and only the call that reaches zero reports
            // the item complete. With no subtitle or thumbnail, for example, it starts at 3.
            filesLeft.set(listOfNotNull(m3u8.master, m3u8.audio, m3u8.videos?.firstOrNull { stream -> stream.quality == quality.value }, m3u8.subtitle, m3u8.thumbnail).size)
            scope.launch {
                try {
                    // The five asyncs start together on Dispatchers.IO. awaitAll waits for every
                    // one of them, so the completion handler runs only after all files stop.
                    listOf(
                        async {
                            m3u8.master?.let { master ->
                                downloadFile(videoFile, buildSignedUrl(master.url, masterPlaylist), master.fileName, currentDownload, 0L, false, DownloadType.METADATA)
                                // Runs in the same async after the master file is written, so the
                                // filter always reads a complete file.
                                filterPlaylist(videoFile, master.fileName, currentDownload)
                            }
                        },
                        async {
                            m3u8.audio?.let { audio ->
                                downloadFile(videoFile, buildSignedUrl(audio.url, masterPlaylist), audio.fileName, currentDownload, audio.downloadedSize, true, DownloadType.AUDIO)
                            }
                        },
                        async {
                            m3u8.videos?.firstOrNull { stream -> stream.quality == quality.value }?.let { video ->
                                downloadFile(videoFile, buildSignedUrl(video.url, masterPlaylist), video.fileName, currentDownload, video.downloadedSize, true, DownloadType.VIDEO)
                            }
                        },
                        async {
                            m3u8.subtitle?.let { subtitle ->
                                downloadFile(videoFile, buildSignedUrl(subtitle.url, masterPlaylist), subtitle.fileName, currentDownload, 0L, false, DownloadType.OTHERS)
                            }
                        },
                        async {
                            m3u8.thumbnail?.let { thumbnail ->
                                downloadFile(videoFile, buildSignedUrl(thumbnail.url, masterPlaylist), thumbnail.fileName, currentDownload, 0L, false, DownloadType.OTHERS)
                            }
                        }
                    ).awaitAll()
                    started.set(false)
                } catch (t: Throwable) {
                }
            }.invokeOnCompletion { error ->
                if (error == null) {
                    // A normal end moves straight on to the next queue item.
                    this@DownloadWorkManager.scheduleDownloads(includePaused)
                } else {
                    notificationManager?.cancel(NOTIFICATION_ID)
                    // Raised by filterPlaylist. The item's directory, the parent of the metadata
                    // file, is deleted before all work is cancelled.
                    if (error is SLDownloadFailedException) {
                        val parentFolder = file?.parent
                        deleteDirectory(parentFolder)
                        notificationManager?.cancel(NOTIFICATION_ID)
                        WorkManager.getInstance(appContext).cancelAllWork()
                    } else if (error is SLDownloadCancelledException) {
                        notificationManager?.cancel(NOTIFICATION_ID)
                        WorkManager.getInstance(appContext).cancelAllWork()
                    } else {
                        notifyFailure(false, currentDownload.topicId, currentDownload.lessonId)
                    }
                }
            }
        }
    }

    /**
     * Used when the chosen quality is missing from the model. The first listed video stream is
     * taken, whatever its quality, and the playlist is filtered with that stream's quality. The
     * failure and completion handling is the same as in startDownloadJob.
     */
    private suspend fun startSegmentJob(videoFile: File, masterPlaylist: SignedCookies, currentDownload: DownloadQueueItem) {
        val m3u8 = currentDownload.m3u8
        if (m3u8 == null) {
            notifyFailure(false, currentDownload.topicId, currentDownload.lessonId)
        } else {
            // Counts the first video stream, the same one the video async below downloads, so the
            // countdown ends at zero.
            filesLeft.set(listOfNotNull(m3u8.master, m3u8.audio, m3u8.videos?.firstOrNull(), m3u8.subtitle, m3u8.thumbnail).size)
            scope.launch {
                try {
                    listOf(
                        async {
                            m3u8.master?.let { master ->
                                downloadFile(videoFile, buildSignedUrl(master.url, masterPlaylist), master.fileName, currentDownload, 0L, false, DownloadType.METADATA)
                                // The playlist keeps the variant of the video fetched below.
                                filterPlaylist(videoFile, master.fileName, currentDownload.copy(quality = m3u8.videos?.firstOrNull()?.quality))
                            }
                        },
                        async {
                            m3u8.audio?.let { audio ->
                                downloadFile(videoFile, buildSignedUrl(audio.url, masterPlaylist), audio.fileName, currentDownload, audio.downloadedSize, true, DownloadType.AUDIO)
                            }
                        },
                        async {
                            // Sent every time this path runs, before the video request, whether or
                            // not the model has any video.
                            sendResetResolution(m3u8)
                            m3u8.videos?.firstOrNull()?.let { video ->
                                downloadFile(videoFile, buildSignedUrl(video.url, masterPlaylist), video.fileName, currentDownload, video.downloadedSize, true, DownloadType.VIDEO)
                            }
                        },
                        async {
                            m3u8.subtitle?.let { subtitle ->
                                downloadFile(videoFile, buildSignedUrl(subtitle.url, masterPlaylist), subtitle.fileName, currentDownload, 0L, false, DownloadType.OTHERS)
                            }
                        },
                        async {
                            m3u8.thumbnail?.let { thumbnail ->
                                downloadFile(videoFile, buildSignedUrl(thumbnail.url, masterPlaylist), thumbnail.fileName, currentDownload, 0L, false, DownloadType.OTHERS)
                            }
                        }
                    ).awaitAll()
                    started.set(false)
                } catch (t: Throwable) {
                }
            }.invokeOnCompletion { error ->
                if (error == null) {
                    this@DownloadWorkManager.scheduleDownloads(includePaused)
                } else {
                    notificationManager?.cancel(NOTIFICATION_ID)
                    if (error is SLDownloadFailedException) {
                        val torrentFile = file?.parent
                        deleteDirectory(torrentFile)
                        notificationManager?.cancel(NOTIFICATION_ID)
                        WorkManager.getInstance(appContext).cancelAllWork()
                    } else if (error is SLDownloadCancelledException) {
                        notificationManager?.cancel(NOTIFICATION_ID)
                        WorkManager.getInstance(appContext).cancelAllWork()
                    } else {
                        notifyFailure(false, currentDownload.topicId, currentDownload.lessonId)
                    }
                }
            }
        }
    }

    /**
     * Copies one URL into outputDir/fileName and reports through the store and broadcasts. When
     * resumeFrom is positive, the request asks for the remaining range and the bytes are appended
     * to the existing file. Progress is written each time the byte count passes another multiple
     * of chunkSize. When a file finishes it decrements filesLeft, and cancellation is turned into
     * a status row plus a job cancel. Every Exception is caught here, so a failed file ends the
     * item through job.cancel() and never by throwing.
     */
    private fun downloadFile(
        outputDir: File,
        url: String,
        fileName: String,
        queue: DownloadQueueItem,
        resumeFrom: Long? = 0L,
        updateModel: Boolean = true,
        downloadType: DownloadType = DownloadType.OTHERS
    ) {
        try {
            val urlObj = URL(url)
            // This separate connection is only asked for the length. URLConnection.contentLength
            // is -1 when the server sends none, and that disables the progress updates below.
            val connection = FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as URLConnection
            val responseLength = connection.contentLength.toLong()
            // The interval is based on the whole-file length even when resuming, so progress
            // counts bytes already on disk.
            val progressInterval = chunkSize(responseLength)
            val destinationFile = File(outputDir, fileName)
            if (downloadType == DownloadType.METADATA) {
                // Only the metadata file is kept in the field. Its parent directory is what gets
                // deleted on failure, and its path is the one reported on completion.
                this@DownloadWorkManager.file = destinationFile
            }
            var downloadedBytes = resumeFrom ?: 0L
            // A new OkHttp client is built for every file, each with 30-second read, connect and
            // write timeouts.
            val client = OkHttpClient().newBuilder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
            val requestBuilder = Request.Builder()
            var isResumed = false
            // A null or zero resumeFrom downloads the whole file and overwrites it. A positive
            // value sends Range: bytes=N- and appends to the file.
            resumeFrom?.let { resume ->
                if (resume > 0) {
                    downloadedBytes = resume
                    requestBuilder.addHeader("Range", "bytes=$resume-")
                    isResumed = true
                }
            }
            val request = requestBuilder.url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val responseCode = response.code
            // Codes above 400 write status 5 and return. filesLeft is not decremented, so the item
            // never gets a status-4 completion, and the job continues normally.
            if (responseCode > 400) {
                response.close()
                repository?.update(queue.topicId, 5, 0, "", 0L, 0L)
                sendQueueBroadcast(queue.lessonId, queue.topicId, 5, 0, "", 0L)
            } else {
                val body = response.body
                // A response with no body returns without writing a file or changing filesLeft.
                val input = body?.byteStream() ?: return
                val buffer = ByteArray(4096)
                var bytesChunkRead = input.read(buffer)
                // When isResumed is true, FileOutputStream opens the file in append mode, so new
                // bytes follow the partial data already on disk.
                val output = DataOutputStream(FileOutputStream(destinationFile, isResumed))
                var lastLoggedMb = 0
                if (!this.started.getAndSet(true)) {
                    val courseTitle = queue.title
                    if (courseTitle != null && appInForeground) {
                        updateNotificationTitle(courseTitle)
                    }
                    repository?.update(queue.topicId, 1, 0, "", responseLength, downloadedBytes)
                    sendQueueBroadcast(queue.lessonId, queue.topicId, 1, 0, "", responseLength)
                }
                // The cancelled flag is checked once per 4096-byte read, so a cancel stops the
                // copy within one buffer.
                while (bytesChunkRead != -1 && !cancelled) {
                    downloadedBytes += bytesChunkRead
                    output.write(buffer, 0, bytesChunkRead)
                    // Example: length 60,000,000 gives an interval of 3,000,000. At 3,004,096
                    // bytes, 3,004,096 / 3,000,000 = 1 > 0, so progress 5 is written and
                    // lastLoggedMb becomes 1. When resuming at 30,000,000, the first read already
                    // gives 10 > 0, so progress 50 is reported at once.
                    if (downloadedBytes / progressInterval > lastLoggedMb.toLong() && responseLength > 0) {
                        // Caps the percentage at 100 for when the byte count passes the advertised
                        // length, as can happen with a resume.
                        val progress = if (100L * downloadedBytes / responseLength <= 100) (100L * downloadedBytes / responseLength).toInt() else 100
                        // Audio and video store their byte count inside the model JSON. The next
                        // run passes it back as resumeFrom, so an interrupted stream continues
                        // from that point.
                        if (updateModel) {
                            val m3u8 = queue.m3u8
                            when (downloadType) {
                                DownloadType.AUDIO -> {
                                    m3u8?.audio?.downloadedSize = downloadedBytes
                                    val json = Gson().toJson(m3u8)
                                    repository?.updateModel(queue.topicId, 1, json)
                                }
                                DownloadType.VIDEO -> {
                                    // The stream whose file is being fetched, whichever job picked
                                    // it, so progress lands on it.
                                    val video = m3u8?.videos?.firstOrNull { stream -> stream.fileName == fileName }
                                    video?.downloadedSize = downloadedBytes
                                    val json = Gson().toJson(m3u8)
                                    repository?.updateModel(queue.topicId, 1, json)
                                }
                                else -> {}
                            }
                        } else {
                            // Files that don't update the model get a plain progress row instead,
                            // with the current percentage and byte count.
                            repository?.update(queue.topicId, 1, progress, "", responseLength, downloadedBytes)
                        }
                        lastLoggedMb = (downloadedBytes / progressInterval).toInt()
                    }
                    bytesChunkRead = input.read(buffer)
                }
                // Streams are closed on both normal end and cancel, and before any status is
                // written. An exception thrown above skips these closes.
                output.flush()
                output.close()
                input.close()
                // cancelled is set by the receivers. A pause writes status 3, otherwise status 6
                // is written; either way SLDownloadCancelledException is the cause, which the
                // completion handlers test for before cancelling all work.
                if (cancelled) {
                    if (paused) {
                        val path = destinationFile.absolutePath
                        repository?.update(queue.topicId, 3, 0, path, responseLength, downloadedBytes)
                        sendQueueBroadcast(queue.lessonId, queue.topicId, 3, 0, path, downloadedBytes)
                        job.cancel(SLDownloadCancelledException())
                    } else {
                        val path = destinationFile.absolutePath
                        repository?.update(queue.topicId, 6, 0, path, responseLength, downloadedBytes)
                        sendQueueBroadcast(queue.lessonId, queue.topicId, 6, 0, path, downloadedBytes)
                        job.cancel(SLDownloadCancelledException())
                    }
                } else {
                    // Each download consists of up to five files; report completion after the last
                    // one with status 4 and progress 100. The count of finished items runs across
                    // queue items and is not cleared by scheduleDownloads.
                    if (filesLeft.decrementAndGet() == 0) {
                        failureCount++
                        val fileName = file?.absolutePath ?: destinationFile.absolutePath
                        repository?.update(queue.topicId, 4, 100, fileName, responseLength, downloadedBytes)
                        sendQueueBroadcast(queue.lessonId, queue.topicId, 4, 100, fileName, responseLength)
                    }
                }
            }
        } catch (error: Exception) {
            // totalBytes and downloadedBytes here are the class fields, not the local counter. The
            // plain cancel is neither SL type, so the completion handler goes to notifyFailure,
            // which writes status 5 and cancels all work.
            val fileName = file?.absolutePath ?: ""
            repository?.update(queue.topicId, 8, 0, fileName, totalBytes, downloadedBytes)
            sendQueueBroadcast(queue.lessonId, queue.topicId, 8, 0, fileName, downloadedBytes)
            job.cancel()
        }
    }

    /**
     * Does not wait or back off: it simply runs scheduleDownloads again, which also repeats the
     * network check.
     */
    private fun scheduleRetry() {
        scheduleDownloads(includePaused)
    }

    /**
     * Bytes between progress updates. Examples: 150,000,000 gives 1,500,000 (one update per
     * percent); 60,000,000 gives 3,000,000; 30,000,000 gives 2,000,000; 10,000,000 or an unknown
     * length of -1 gives 1,000,000.
     */
    private fun chunkSize(responseLength: Long): Long {
        if (responseLength > 100000000L) {
            return responseLength / 100
        }
        if (responseLength > 50000000L) {
            return 3000000L
        }
        if (responseLength > 20000000L) {
            return 2000000L
        }
        return 1000000L
    }

    /**
     * Shows the failure notice, writes status 5 with the metadata path, removes the progress
     * notification and cancels all work. With spaceIssue it first runs scheduleDownloads again,
     * and the cancelAllWork call still follows that.
     */
    private fun notifyFailure(spaceIssue: Boolean, topicId: Int, lessonId: Int) {
        val title = appContext.getString(R.string.download_failed_title)
        val content = if (spaceIssue) appContext.getString(R.string.download_no_space) else appContext.getString(R.string.download_failed_message)
        showCompletionNotification(title, content)
        val path = file?.absolutePath ?: ""
        repository?.update(topicId, 5, 0, path, totalBytes, downloadedBytes)
        sendQueueBroadcast(lessonId, topicId, 5, 0, path, downloadedBytes)
        if (spaceIssue) {
            scheduleRetry()
        }
        notificationManager?.cancel(NOTIFICATION_ID)
        WorkManager.getInstance(appContext).cancelAllWork()
    }

    /**
     * Also resolves repository and notificationManager, which later steps rely on, which is why
     * doWork calls this first. Each receiver is registered on the application context, and
     * onStopped unregisters it from there.
     */
    private fun setupReceivers() {

        localBroadcastManager = LocalBroadcastManager.getInstance(appContext)
        // These are lazy delegates. Reading them in parametersOf below resolves both from Koin
        // before the store is built.
        val slApiService: SLApiService by inject { parametersOf(applicationContext) }
        val database: SimpliLearnRoom by inject { parametersOf(applicationContext) }
        repository = get<DownloadStore> { parametersOf(slApiService, database) }
        // "notification" is Context.NOTIFICATION_SERVICE.
        notificationManager = appContext.getSystemService("notification") as NotificationManager
        cancelCurrentReceiver = CancelCurrentReceiver()
        // Not exported: only this app's own broadcasts may cancel, pause or wipe downloads.
        ContextCompat.registerReceiver(appContext, cancelCurrentReceiver, IntentFilter("com.mobile.newArch.utils.CANCEL_CURRENT_DOWNLOAD"), ContextCompat.RECEIVER_NOT_EXPORTED)
        cancelAllReceiver = CancelAllReceiver()
        ContextCompat.registerReceiver(appContext, cancelAllReceiver, IntentFilter("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"), ContextCompat.RECEIVER_NOT_EXPORTED)
        logoutReceiver = LogoutReceiver()
        ContextCompat.registerReceiver(appContext, logoutReceiver, IntentFilter(
            "com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"
        ), ContextCompat.RECEIVER_NOT_EXPORTED)
        appStateReceiver = AppStateReceiver()
        ContextCompat.registerReceiver(appContext, appStateReceiver, IntentFilter("com.mobile.simplilearn.APP_STATE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // A cancelled or failed run ends with its job: its receivers go with it.
        job.invokeOnCompletion { onStopped() }
    }

    /**
     * Creating a channel again with the same id does not add a second channel, so calling this
     * from both notification paths is harmless. An empty vibration pattern and a null sound keep
     * the updates silent.
     */
    private fun createChannel() {
        val channel = NotificationChannel("com.mobile.newArch.module.service.download.downloadService", "Downloads", 3)
        channel.description = this.appContext.getString(R.string.download_channel_description)
        channel.vibrationPattern = longArrayOf(0L)
        channel.setSound(null, null)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * The three cookie values become query parameters. The replacements run on the joined string,
     * so they touch the cookie values as well as the path. For example, "seg 1.ts" becomes
     * "seg%201.ts", and every double quote is removed.
     */
    private fun buildSignedUrl(url: String, signedCookies: SignedCookies): String {
        return (url + "?Key-Pair-Id=" + signedCookies.keyPairId + "&Policy=" + signedCookies.policy + "&Signature=" + signedCookies.signature).replace(" ", "%20").replace("\"", "")
    }

    /**
     * Used before API 26. Every line gets a trailing newline, so the split result always ends with
     * one empty element. A read error returns the lines read so far.
     */
    private fun readLinesFromFile(file: File): List<String> {
        val fileContents = StringBuilder()
        try {
            val bufferedReader = BufferedReader(FileReader(file))
            while (true) {
                val line = bufferedReader.readLine() ?: break
                fileContents.append(line)
                fileContents.append("\n")
            }
            bufferedReader.close()
        } catch (e: Exception) {

        }
        return fileContents.toString().split("\n")
    }

    /**
     * Rewrites the master playlist in place so it lists only the variant matching
     * currentDownload.quality. Any failure cancels the job with SLDownloadFailedException, and the
     * completion handler then deletes the item's directory.
     */
    private fun filterPlaylist(masterPlaylist: File, fileName: String, currentDownload: DownloadQueueItem) {
        try {
            var playlistContent: MutableList<String>
            val masterPlaylistFile = File(masterPlaylist.absoluteFile?.path + "/$fileName")
            // Files.readAllLines exists from API 26. Below that the helper is used, and removeAt
            // drops its trailing empty element.
            playlistContent = if (Build.VERSION.SDK_INT >= 26) {
                Files.readAllLines(masterPlaylistFile.toPath(), Charset.defaultCharset()).toMutableList()
            } else {
                val lines = readLinesFromFile(masterPlaylistFile).toMutableList()
                lines.removeAt(lines.size - 1)
                lines
            }
            // Keep only the stream entry (and its URI line) matching the chosen resolution
            var skipNextLine = false
            val iterator = playlistContent.iterator()
            while (iterator.hasNext()) {
                val line = iterator.next()
                if (skipNextLine) {
                    iterator.remove()
                    skipNextLine = false
                } else if (line.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                    iterator.remove()
                } else if (line.contains("#EXT-X-STREAM-INF")) {
                    // With quality 720, "#EXT-X-STREAM-INF:…RESOLUTION=1280x720" is kept with its
                    // URI line. A "…640x360" entry is removed, and skipNextLine removes the URI
                    // line that follows it. I-frame entries are always dropped.
                    if (!line.contains("x${currentDownload.quality}"))
                    {
                        iterator.remove()
                        skipNextLine = true
                    }
                }
            }
            // Overwrites the same file with the kept lines, using FileUtils' default line ending.
            FileUtils.writeLines(File(masterPlaylistFile.absoluteFile.path), playlistContent)
        } catch (e: Exception) {
            job.cancel(SLDownloadFailedException())
        }
    }

    /**
     * A plain app-wide broadcast; the listeners read the state from the extras. fileSize carries
     * whatever the caller passes: the total length on start and completion, or the byte count on
     * pause, cancel and error.
     */
    private fun sendQueueBroadcast(lessonId: Int, topicId: Int, status: Int, progress: Int, filePath: String, fileSize: Long) {
        val intent = Intent()
        intent.action = "com.mobile.newArch.utils.DOWNLOAD_QUEUE_UPDATED"
        intent.putExtra("TOPIC_ID", topicId)
        intent.putExtra("LESSON_ID", lessonId)
        intent.putExtra("DOWNLOAD_STATE", status)
        intent.putExtra("DOWNLOAD_PERCENT", progress)
        intent.putExtra("DOWNLOADED_FILE_PATH", filePath)
        intent.putExtra("DOWNLOADED_FILE_SIZE", fileSize)
        appContext.sendBroadcast(intent)
    }

    /**
     * Shows the item's title in the ongoing notification. It is only called while the app is in
     * the foreground, and it reapplies the night colour and visibilities because the same
     * RemoteViews is sent again.
     */
    private fun updateNotificationTitle(title: String) {
        val themeFlag = appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        remoteViews?.let { views ->
            if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                views.setTextColor(R.id.notification_title, ContextCompat.getColor(appContext, R.color.notification_title_dark))
            }
            views.setTextViewText(R.id.notification_title, "Downloading $title")
            remoteViews?.setViewVisibility(R.id.download_progress, 0)
            remoteViews?.setViewVisibility(R.id.download_status, 8)
            notificationBuilder?.setCustomContentView(views)
            notificationManager?.notify(NOTIFICATION_ID, notificationBuilder?.build())
        }
    }

    /**
     * Uses COMPLETE_NOTIFICATION_ID, so cancelling the progress notification leaves this one
     * shown. setAutoCancel removes it when it is tapped.
     */
    private fun showCompletionNotification(title: String, content: String) {
        val builder = NotificationCompat.Builder(appContext, "com.mobile.newArch.module.service.download.downloadService")
            .setContentTitle(title)
            .setContentText(content)
            .setOngoing(false)
            .setContentInfo("")
            .setSmallIcon(R.drawable.ic_notification_legacy)
            .setAutoCancel(true)
            .setLargeIcon((ContextCompat.getDrawable(appContext, R.mipmap.ic_launcher) as BitmapDrawable?)?.bitmap)
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel()
        }
        notificationManager?.notify(COMPLETE_NOTIFICATION_ID, builder.build())
    }

    /**
     * Requests cookies for the item. If the store, the request or the scheduled observable is
     * null, it returns and nothing further happens for this item. A parse failure, empty data or
     * an error writes status 5 and runs scheduleDownloads again.
     */
    private fun fetchSignedUrl(queue: DownloadQueueItem) {
        val repoInstance = repository ?: return
        val request = repoInstance.signedUrlRequest(queue.contentId) ?: return
        val observable = request.applySchedulers() ?: return
        observable.subscribe(object : Observer<ApiResponse> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ApiResponse) {
                val jsonResponse = t.data
                if (jsonResponse != null && !jsonResponse.isJsonNull) {
                    try {
                        val playlist = Gson().fromJson(jsonResponse, SignedUrlResponse::class.java)
                        // A successful parse hands the cookies straight to downloadSegments,
                        // without going back through the freshness check.
                        downloadSegments(queue, SignedCookies(playlist.data))
                    } catch (ignored: JsonParseException) {
                        onQueueCancelled(queue)
                    }
                } else {
                    onQueueCancelled(queue)
                }
            }

            // A failed request writes status 5 and calls scheduleDownloads at once, which checks
            // the network again.
            override fun onError(e: Throwable) {
                repository?.update(queue.topicId, 5, 0, "", 0L, 0L)
                sendQueueBroadcast(queue.lessonId, queue.topicId, 5, 0, "", 0L)
                scheduleRetry()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Creates filesDir/DownloadedContent/courseId/lessonId/topicId and launches the job on IO.
     * When the quality test throws inside the launch, these catches don't see it. A caught
     * IOException that mentions "No space left" is passed on to notifyFailure as a space problem.
     */
    private fun downloadSegments(queue: DownloadQueueItem, signedUrl: SignedCookies) {
        try {
            val outputDir = File(appContext.filesDir, "/DownloadedContent/" + queue.courseId + "/" + queue.lessonId + "/" + queue.topicId)
            outputDir.mkdirs()
            scope.launch {
                if (hasQualityMatch(queue.m3u8)) {
                    startDownloadJob(outputDir, signedUrl, queue)
                } else {
                    startSegmentJob(outputDir, signedUrl, queue)
                }
            }
        } catch (e: IOException) {
            val noSpace = e.message?.contains("No space left") ?: false
            notifyFailure(noSpace, queue.topicId, queue.lessonId)
        } catch (error: Exception) {
            notifyFailure(false, queue.topicId, queue.lessonId)
        }
    }

    /**
     * Writes status 5 and moves on through scheduleDownloads; the store's nextQueueItem decides
     * what runs next.
     */
    private fun onQueueCancelled(queue: DownloadQueueItem) {
        repository?.update(queue.topicId, 5, 0, "", 0L, downloadedBytes)
        sendQueueBroadcast(queue.lessonId, queue.topicId, 5, 0, "", 0L)
        scheduleRetry()
    }


    /**
     * Both subclass CancellationException, so job.cancel accepts them as causes, and the
     * completion handlers tell them apart by type.
     */
    class SLDownloadCancelledException : CancellationException()

    class SLDownloadFailedException : CancellationException()

    /**
     * Reads the foreground flag from the intent; a missing extra counts as background. Going to
     * the background removes the progress notification, and later title updates are skipped.
     */
    inner class AppStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            appInForeground = intent.getBooleanExtra("com.mobile.simplilearn.app_state", false)
            AppLogger.e("JW_PLAYER_SERVICE", "appInForeground:  $appInForeground")
            if (!appInForeground) {
                AppLogger.e("JW_PLAYER_SERVICE", "cancel notification")
                notificationManager?.cancel(NOTIFICATION_ID)
            }
        }
    }

    /**
     * Asks the store to cancel everything, then stops this run.
     */
    inner class CancelAllReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            repository?.cancelAllDownloads()
            cancelled = true
            // With no transfer running (the signed URL may still be on its way) no completion
            // handler will run, so the job is cancelled for later launches and the notification
            // and all work are cancelled directly.
            if (job.children.any()) {
                job.cancel(SLDownloadCancelledException())
            } else {
                job.cancel(SLDownloadCancelledException())
                notificationManager?.cancel(NOTIFICATION_ID)
                context?.let { WorkManager.getInstance(it).cancelAllWork() }
            }
        }
    }

    /**
     * Stops the current item. EXTRA_PAUSED decides whether the copy loop writes status 3 or status
     * 6. Cancelling the shared job ends the whole run, not only this item.
     */
    inner class CancelCurrentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            paused = intent?.getBooleanExtra("EXTRA_PAUSED", false) ?: false
            cancelled = true
            if (job.children.any()) {
                job.cancel(SLDownloadCancelledException())
            } else {
                job.cancel(SLDownloadCancelledException())
                notificationManager?.cancel(NOTIFICATION_ID)
                context?.let {
                    WorkManager.getInstance(it).cancelAllWork()
                }
            }
        }
    }

    /**
     * Same shutdown as the other receivers, with no store call and no pause flag.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            cancelled = true
            if (job.children.any()) {
                job.cancel(SLDownloadCancelledException())
            } else {
                job.cancel(SLDownloadCancelledException())
                notificationManager?.cancel(NOTIFICATION_ID)
                context?.let {
                    WorkManager.getInstance(it).cancelAllWork()
                }
            }
        }
    }

    // What the download helpers of this package (tasks and coroutines) call on the run.

    /** The chosen quality as the helpers' sources name their entries ([b], e.g. "720"). */
    inner class Selection {
        /**
         * Reads the quality field at call time: P720 gives "720", and NO_DEFAULT gives "0".
         */
        fun b(): String = quality.value.toString()
    }

    /** Where a helper reports a cause that stops the run ([d]). */
    inner class ErrorChannel {
        /**
         * Cancelling with an SLDownloadFailedException or SLDownloadCancelledException selects the
         * matching branch in the job completion handlers.
         */
        fun d(cause: CancellationException) = job.cancel(cause)
    }

    /** Told when a source cannot be downloaded; none is registered in this build. */
    fun interface StatusListener {
        fun b()
    }

    /**
     * Puts options' three values into SignedCookies in order, with 0L for the last two arguments,
     * and builds the URL the same way the worker's own downloads do.
     */
    fun signedUrl(url: String, options: com.microsoft.clarity.zr.b): String =
        buildSignedUrl(url, SignedCookies(options.a(), options.b(), options.c(), 0L, 0L))

    /**
     * Always passes false for updateModel, so progress is written as plain rows, not into the
     * model JSON.
     */
    fun startDownload(dir: File, url: String, fileName: String, item: com.microsoft.clarity.dr.c, resumeFrom: Long? = 0L, type: DownloadType = DownloadType.OTHERS) =
        downloadFile(dir, url, fileName, item.queue, resumeFrom, false, type)

    /**
     * A failure here cancels the shared job with SLDownloadFailedException, just as it would for
     * the worker's own playlist.
     */
    fun saveMetadata(dir: File, fileName: String, item: com.microsoft.clarity.dr.c) = filterPlaylist(dir, fileName, item.queue)

    /**
     * Returns a new Selection each time, which reads the quality when b() is called, not when it
     * was created.
     */
    fun currentUser() = Selection()

    companion object {
        // The two ids differ, so the progress and completion notifications replace only
        // themselves.
        const val NOTIFICATION_ID = 1081
        const val COMPLETE_NOTIFICATION_ID = 109

        // Example: 480 gives P480. A value matching no entry makes first throw
        // NoSuchElementException.
        fun fromValue(value: Int): Quality {
            return Quality.values().first { it.value == value }
        }

        enum class DownloadType {
            AUDIO,
            VIDEO,
            OTHERS,
            METADATA
        }

        // value is the number the store, the queue item and stream qualities are compared with.
        // NO_DEFAULT is 0 and means no quality is chosen.
        enum class Quality(val value: Int) {
            NO_DEFAULT(0),
            P1080(1080),
            P720(720),
            P480(480),
            P360(360)
        }

        // The run's members as the download helpers reach them (manager first).
        fun currentSession(manager: DownloadWorkManager) = manager.Selection()
        fun signUrl(manager: DownloadWorkManager, url: String, request: com.microsoft.clarity.zr.b) = manager.signedUrl(url, request)
        // success is passed as updateModel. The parameter named DownloadType shadows the enum's
        // name, which is why the default is written out in full.
        fun queueDownload(manager: DownloadWorkManager, dir: File, url: String, fileName: String, task: com.microsoft.clarity.dr.c,
                          resumeFrom: Long? = 0L, success: Boolean = true, DownloadType: DownloadType = DownloadWorkManager.Companion.DownloadType.OTHERS) =
            manager.downloadFile(dir, url, fileName, task.queue, resumeFrom, success, DownloadType)
        /** A source is complete once it lists its qualities. */
        fun isCompleted(manager: DownloadWorkManager, source: com.microsoft.clarity.or.b) = !source.c().isNullOrEmpty()
        // The !! throws NullPointerException when task.n() returns null. Otherwise the coroutine
        // object is built and invoked at once.
        suspend fun downloadSegments(manager: DownloadWorkManager, dir: File, request: com.microsoft.clarity.zr.b, task: com.microsoft.clarity.dr.c) =
            SegmentDownloadCoroutine(task.n()!!, manager, dir, request, task)()
        suspend fun downloadVideo(manager: DownloadWorkManager, dir: File, request: com.microsoft.clarity.zr.b, task: com.microsoft.clarity.dr.c) =
            VideoSourceDownloadCoroutine(task.n()!!, manager, request, dir, task)()
        fun statusListener(manager: DownloadWorkManager): StatusListener? = null
        fun reportProgress(manager: DownloadWorkManager, lessonId: Int, topicId: Int, status: Int, progress: Int, path: String, size: Long) {
            // Writes 0L as the total length and size as the byte count, then broadcasts the same
            // values.
            manager.repository?.update(topicId, status, progress, path, 0L, size)
            manager.sendQueueBroadcast(lessonId, topicId, status, progress, path, size)
        }
        fun outputFile(manager: DownloadWorkManager) = manager.file
        fun sessionToken(manager: DownloadWorkManager) = manager.downloadedBytes
        /** Removes what was written for the source before it is given up. */
        fun clearSession(manager: DownloadWorkManager, source: com.microsoft.clarity.or.b) = manager.deleteDirectory(manager.file?.parent)
        fun errorChannel(manager: DownloadWorkManager) = manager.ErrorChannel()
        fun finishJob(manager: DownloadWorkManager, spaceIssue: Boolean, topicId: Int, lessonId: Int) = manager.notifyFailure(spaceIssue, topicId, lessonId)
        fun currentJob(manager: DownloadWorkManager) = manager.job
        /** Once the job's transfers are through, the next queued topic starts, as after the worker's own transfers. */
        fun attachJob(manager: DownloadWorkManager, job: Job) {
            // scheduleDownloads runs at once while the given job is active; it does not wait for
            // the job to finish. A job that is done or cancelled starts nothing.
            if (job.isActive) manager.scheduleDownloads(manager.includePaused)
        }
        // Reading value creates the Lazy's instance on first access and returns the same instance
        // afterwards.
        fun lazyOwner(owner: Lazy<*>) = owner.value
        fun lazyParams(params: Lazy<*>) = params.value
    }
}
