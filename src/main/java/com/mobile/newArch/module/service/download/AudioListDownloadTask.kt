/*
 * For each file name listed by info.a()?.b(), it creates that name's folder under dir and signs a
 * URL that sits beside info.b()'s folder on the CDN. It then starts an AUDIO download, and every
 * file gets the same size value.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class AudioListDownloadTask(
    private val info: b,
    private val dir: File,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val item: c
) {
    suspend fun run() {
        info.a()?.b()?.forEach { fileName ->
            val destDir = File(dir, "/${fileName.substringBeforeLast("/", "")}/")
            if (!destDir.exists()) {
                destDir.mkdirs()
            }

            val url = manager.signedUrl(
                url = "https://cdn.example/${
                    info.b()
                        ?.substringBeforeLast("/")
                }/$fileName",
                options = options
            )

            val filename = fileName.substring(fileName.lastIndexOf('/') + 1)
            val fileSize = item.n()?.a()?.c()

            manager.startDownload(destDir, url, filename, item, fileSize, type = DownloadWorkManager.Companion.DownloadType.AUDIO)
        }
    }
}
