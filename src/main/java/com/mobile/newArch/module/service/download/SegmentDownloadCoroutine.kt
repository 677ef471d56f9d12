/*
 * Queues one download for each segment listed in the result's entry whose e() matches the current
 * session's b(). The folder part of a segment becomes a subfolder of the base folder, created if
 * absent, and its last part becomes the file name. The URL is the result's b() with its last part
 * replaced by the segment, passed through signUrl. A segment that would resolve outside the base
 * folder is skipped.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

@Suppress("unused")
internal class SegmentDownloadCoroutine(
    private val result: b,
    private val manager: DownloadWorkManager,
    private val file: File,
    private val request: com.microsoft.clarity.zr.b,
    private val task: c,
) {
    /**
     * Returns null when no entry matches or the entry has no segment list, and Unit otherwise,
     * even when every segment was skipped.
     */
    suspend operator fun invoke(): Unit? {
        val source = result.c()
            ?.firstOrNull { it.e() == DownloadWorkManager.currentSession(manager).b() }
            ?: return null
        val segments = source.b() ?: return null
        segments.forEach { segment ->
            var segmentFile = file

            // "x/y/s1.ts" gives "x/y"; a segment without '/' goes straight into the base folder.
            val segmentChunked = segment.substringBeforeLast("/", "")

            segmentChunked.let {
                var segmentPath = "/$it/"
                segmentFile = File(segmentFile, "$segmentPath")

                if (!isInside(file, segmentFile))
                    // This skips only this segment, and the loop goes on with the next.
                    return@forEach

                if (!segmentFile.exists())
                    segmentFile.mkdirs()
            }

            // For b() "v/1/index.m3u8" and segment "x/s1.ts", the segment URL becomes
            // "v/1/x/s1.ts".
            val otherUrl = result.b()?.substringBeforeLast("/")
            val segmentUrl = "$otherUrl/$segment"
            val fullUrl = "https://media.example/$segmentUrl"
            val safeUrl = DownloadWorkManager.signUrl(manager, fullUrl, request)
            // Everything after the last '/', so "x/y/s1.ts" gives "s1.ts". The final path is
            // still checked again below.
            val fileName = segment.substringAfterLast('/')

            if (!isInside(file, File(segmentFile, fileName)))
                return@forEach

            DownloadWorkManager.queueDownload(
                manager,
                segmentFile,
                safeUrl,
                fileName,
                task,
                source.c(),
                DownloadType = DownloadWorkManager.Companion.DownloadType.VIDEO
            )
        }
        return Unit
    }

    /**
     * Walks up the canonical parents of target until one equals the canonical base. For base /d,
     * target /d/../etc becomes /etc, whose parents are / and then null, so the result is false.
     */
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
