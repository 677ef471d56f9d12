/*
 * Signs a CDN URL built from info.a()?.d() and asks the manager to download it into the audio
 * subfolder of dir.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class AudioFileDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.a()?.d()
        val url = manager.signedUrl("https://cdn.example/$path", options)
        val destDir = File(dir, "/audio/").apply { mkdirs() }
        // The name is the last path segment, so "a/b/x" gives "x"; a null path gives an empty
        // name.
        val filename = path?.substring(path.lastIndexOf('/') + 1) ?: ""
        manager.startDownload(destDir, url, filename, item)
    }
}
