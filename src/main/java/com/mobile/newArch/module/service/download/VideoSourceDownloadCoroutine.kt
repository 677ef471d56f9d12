/*
 * Queues a single-file download for the result's entry whose e() matches the current session's
 * b(), using that entry's d() as the media path. The URL goes through signUrl, and the file goes
 * straight into the base folder.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

@Suppress("unused")
internal class VideoSourceDownloadCoroutine(
    private val result: b,
    private val manager: DownloadWorkManager,
    private val request: com.microsoft.clarity.zr.b,
    private val file: File,
    private val task: c,
) {
    suspend operator fun invoke(): Unit? {
        val source = result.c()
            ?.firstOrNull { it.e() == DownloadWorkManager.currentSession(manager).b() }
            ?.d()

        return source?.let { videoId ->
            val fullUrl = "https://media.example/$videoId"
            val safeUrl = DownloadWorkManager.signUrl(manager, fullUrl, request)
            // Drops everything up to the first '/', so "abc/clip.mp4" gives "clip.mp4". With no
            // '/', indexOf gives -1 and adding 1 keeps the whole id.
            val fileName = videoId.substring(videoId.indexOf('/') + 1)
            // A name such as "../x", from the id "abc/../x", resolves outside the base folder, so
            // the method returns null without queuing anything.
            if (!isInside(file, File(file, fileName))) return null
            DownloadWorkManager.queueDownload(
                manager,
                file,
                safeUrl,
                fileName,
                task
            )
            Unit
        }
    }

    private fun isInside(base: File, target: File): Boolean {
        val root = base.canonicalFile
        var current: File? = target.canonicalFile
        while (current != null) {
            if (current == root) return true
            current = current.parentFile
        }
        return false
    }
}
