/*
 * Passes the string form of task.t() through signUrl and returns what l0.y() gives for that URL.
 * Exceptions propagate to DownloadJobCoroutine, which catches them.
 */
package com.mobile.newArch.module.service.download

import com.microsoft.clarity.dr.c
import com.microsoft.clarity.lb0.l0
import com.microsoft.clarity.or.b

@Suppress("unused")
internal class TaskIdFetchCoroutine(
    private val manager: DownloadWorkManager,
    private val task: c,
    private val request: com.microsoft.clarity.zr.b,
) {
    suspend operator fun invoke(): b {
        val safeUrl = DownloadWorkManager.signUrl(
            manager,
            "${task.t()}",
            request
        )
        return l0.y(safeUrl)
    }
}
