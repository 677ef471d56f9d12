/*
 * Signs a CDN URL built from info.a()?.d() and starts a download straight into dir, with no
 * subfolder and the manager's default type.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class AudioOnlyDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.a()?.d()
        val url = manager.signedUrl("https://cdn.example/$path", options)
        // A path without a slash is used whole as the name, since lastIndexOf returns -1 and the
        // substring starts at 0.
        val filename = if (path != null) path.substring(path.lastIndexOf('/') + 1) else ""
        manager.startDownload(dir, url, filename, item)
    }
}
