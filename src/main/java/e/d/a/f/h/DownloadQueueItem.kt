package e.d.a.f.h

import java.util.Date

/**
 * A download_queue row as the schema-5 table held it; SLRoom's migration copies these rows into
 * the renumbered queue.
 */
data class DownloadQueueItem(
    val topicId: Int,
    val position: Int,
    val lessonId: Int,
    val elearningId: Int,
    val topicName: String?,
    val lessonName: String?,
    val courseName: String?,
    val fileSize: Long,
    val duration: Int,
    val contentUrl: String,
    val cookieUrl: String,
    val downloadedFilePath: String,
    val downloadPercent: Int,
    val downloadStatus: Int,
    val createdTimestamp: Date,
    val updatedTimestamp: Date
)
