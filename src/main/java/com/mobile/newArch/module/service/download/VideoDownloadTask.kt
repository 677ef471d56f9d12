/*
 * Finds the info.c() entry whose e() matches the current user's b() and downloads its a() path as
 * VIDEO into a subfolder named by that value. It returns early when either lookup is null.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class VideoDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val list = info.c()
            ?.find { it.e() == manager.currentUser().b() }
            ?: return

        val path = list.a() ?: return
        val url = manager.signedUrl("https://cdn.example/$path", options)
        val filename = path.substring(path.lastIndexOf('/') + 1)
        val destDir = File(dir, "/${manager.currentUser().b()}/").apply { mkdirs() }
        // list.c() fills the same argument slot that the audio tasks use for fileSize.
        manager.startDownload(destDir, url, filename, item, list.c(),type=DownloadWorkManager.Companion.DownloadType.VIDEO)
    }
}
