/*
 * Downloads the file at info.b() into dir as METADATA, then calls saveMetadata with the same dir
 * and filename, so both steps refer to one file name.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.or.b
import java.io.File

internal class MetadataDownloadTask(
    private val info: b,
    private val manager: DownloadWorkManager,
    private val options: com.microsoft.clarity.zr.b,
    private val dir: File,
    private val item: c
) {
    suspend fun run() {
        val path = info.b()
        val url = manager.signedUrl("https://cdn.example/$path", options)
        // A null path yields an empty filename for both calls.
        val filename = path?.substring(path.lastIndexOf('/') + 1) ?: ""
        manager.startDownload(dir, url, filename, item, type = DownloadWorkManager.Companion.DownloadType.METADATA)
        manager.saveMetadata(dir, filename, item)
    }
}
