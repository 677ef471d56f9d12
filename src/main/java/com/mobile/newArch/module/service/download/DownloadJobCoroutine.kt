/*
 * Starts the download for one task along one of three paths. When task.t() is null, the file is
 * queued at once and named from task.r() plus ".mp4". Otherwise the result from task.n() is used,
 * or it is fetched through TaskIdFetchCoroutine and stored back with task.v().
 * DownloadWorkManager.isCompleted then decides between queuing the download and reporting a
 * cancellation.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import com.microsoft.clarity.tb0.a
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File

@Suppress("unused")
internal class DownloadJobCoroutine(
    private val task: c,
    private val manager: DownloadWorkManager,
    private val request: com.microsoft.clarity.zr.b,
    private val file: File,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (task.t() != null) {
            var videoSource : b? = task.n()

            if (videoSource == null)
            {
                try {
                    // The fetch runs as a child of the caller's scope and is awaited at once, so
                    // this method suspends until it ends.
                    val deffered = scope.async {
                        TaskIdFetchCoroutine(
                            manager, task, request
                        )()
                    }

                    videoSource = deffered.await()
                    // Storing the result on the task lets a later run skip the fetch.
                    task.v(videoSource)

                } catch (ex: Exception) {
                    // Cancellation is rethrown so the coroutine still stops, while other failures
                    // are logged and treated as a failed fetch.
                    if (ex is CancellationException) throw ex
                    a.b("DownloadWorkManager", ex.toString())
                    videoSource = null
                }
            }

            if (videoSource != null) {
                if (DownloadWorkManager.isCompleted(manager, videoSource)) {
                    // This is true only when the entry whose e() matches the current session's b()
                    // has a non-empty b() list. A list such as ["a.ts"] leads to downloadSegments,
                    // and a missing entry or an empty list leads to downloadVideo.
                    val isChunked = videoSource.c()
                        ?.firstOrNull { it.e() == DownloadWorkManager.currentSession(manager).b() }
                        ?.b()
                        .isNullOrEmpty().not()

                    if (isChunked) {
                        DownloadWorkManager.downloadSegments(manager, file, request, task)
                    } else {
                        DownloadWorkManager.downloadVideo(manager, file, request, task)
                    }

                } else {
                    // The listener is notified, progress is reported with 6 and 0, this result's
                    // session data is cleared and a cancellation exception goes on the error
                    // channel.
                    DownloadWorkManager.statusListener(manager)?.b()
                    DownloadWorkManager.reportProgress(
                        manager,
                        task.l(),
                        task.r(),
                        6,
                        0,
                        DownloadWorkManager.outputFile(manager)?.absolutePath.orEmpty(),
                        DownloadWorkManager.sessionToken(manager)
                    )
                    DownloadWorkManager.clearSession(manager, videoSource)
                    DownloadWorkManager.errorChannel(manager)
                        .d(DownloadWorkManager.SLDownloadCancelledException())

                }
            } else {
                // This runs only when nothing was cached and the fetch failed.
                DownloadWorkManager.finishJob(
                    manager,
                    false,
                    task.r(),
                    task.l()
                )
            }
        } else {
            val safeUrl = DownloadWorkManager.signUrl(
                manager,
                task.a(),
                request
            )
            DownloadWorkManager.queueDownload(
                manager,
                file,
                safeUrl,
                "${task.r()}" + ".mp4",
                task,
                task.h(),
                success = false
            )
            DownloadWorkManager.attachJob(manager, DownloadWorkManager.currentJob(manager))
        }
    }
}
