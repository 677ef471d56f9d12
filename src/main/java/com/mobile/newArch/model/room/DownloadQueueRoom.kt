package com.mobile.newArch.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One queued or finished topic download (table `download_queue`); position is issued by SQLite.
 */
@Entity(tableName = "download_queue")
data class DownloadQueueRoom(
    val topicId: Int,
    @PrimaryKey(autoGenerate = true) val position: Int = 0,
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
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
    val downloadedSize: Long,
    val transcodedVideoJson: String?,
    val selectedResolution: Int?,
    val m3U8DownloadData: String?
)
