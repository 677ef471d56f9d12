/*
 * Works like the plain audio task but reads the path from info.a()?.a(), saves into the audio
 * subfolder of dir, and also passes the item's size value and the AUDIO type.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class AudioWithBitrateDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.a()?.a()
        val url = manager.signedUrl("https://cdn.example/$path", options)
        val destDir = File(dir, "/audio/").apply { mkdirs() }
        val filename = path?.substring(path.lastIndexOf('/') + 1) ?: ""
        // Stays null if any link in the chain is null.
        val fileSize = item.n()?.a()?.c()
        manager.startDownload(destDir, url, filename, item, fileSize, type = DownloadWorkManager.Companion.DownloadType.AUDIO)
    }
}
