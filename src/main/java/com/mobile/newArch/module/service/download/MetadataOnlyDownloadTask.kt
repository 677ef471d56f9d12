/*
 * Follows the same flow as the metadata task: it downloads info.b() into dir with type METADATA,
 * then passes the same dir and derived filename to saveMetadata.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class MetadataOnlyDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.b()
        val url = manager.signedUrl("https://cdn.example/$path", options)
        // For example, "p/q/r" gives "r", and a null path gives "" to both calls.
        val filename = path?.substring(path.lastIndexOf('/') + 1) ?: ""
        manager.startDownload(dir, url, filename, item,type=DownloadWorkManager.Companion.DownloadType.METADATA)
        manager.saveMetadata(dir, filename, item)
    }
}
