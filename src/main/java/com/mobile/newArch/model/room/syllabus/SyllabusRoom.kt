package com.mobile.newArch.model.room.syllabus

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The syllabus header of one course (table `syllabus`), parent of its lesson rows.
 */
@Entity(tableName = "syllabus")
data class SyllabusRoom(
    @PrimaryKey val elearningId: Int,
    val title: String,
    val lastAccessTopicId: Int,
    val imageUrl: String,
    val windowsSupportStatus: Int,
    val macSupportStatus: Int,
    val iosSupportStatus: Int,
    val androidSupportStatus: Int,
    val hasSubtitles: Int,
    val hashCode: String,
    val showOnlyDownloaded: Int,
    val defaultVideoLength: Int,
    val defaultMarkerDuration: Int,
    val nonDefaultMarkerCount: Int,
    val communityEmbedUrl: String?,
    val percentCompleted: Double?
)
