/*
 * Picks the entry of info.c() whose e() equals the current user's b(). It downloads that entry's
 * d() path into a dir subfolder named by the same value, and does nothing if there is no such
 * entry or path.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class ListItemDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.c()
            ?.find { it.e() == manager.currentUser().b() }
            ?.d()
            ?: return

        val url = manager.signedUrl("https://cdn.example/$path", options)
        val filename = path.substring(path.lastIndexOf('/') + 1)
        val destDir = File(dir, "/${manager.currentUser().b()}/").apply { mkdirs() }
        manager.startDownload(destDir, url, filename, item)
    }
}
