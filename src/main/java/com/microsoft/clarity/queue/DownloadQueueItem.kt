package com.microsoft.clarity.queue

import com.microsoft.clarity.playlist.M3u8Model

/**
 * One topic waiting in the download queue (a `download_queue` row): the topic with its lesson and
 * course, the content whose signed URL is requested, the title shown while it downloads, the
 * chosen quality (null: none chosen), what is already on disk and the video's files.
 */
data class DownloadQueueItem(
    val topicId: Int,
    val lessonId: Int,
    val courseId: Int,
    val contentId: Int,
    val title: String?,
    val quality: Int?,
    val downloadedSize: Long,
    val status: Int,
    val m3u8: M3u8Model?
)
