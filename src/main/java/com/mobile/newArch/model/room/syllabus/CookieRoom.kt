package com.mobile.newArch.model.room.syllabus

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed CloudFront cookies for one content path (table `cookies`), one row per path.
 */
@Entity(tableName = "cookies")
data class CookieRoom(
    @PrimaryKey val path: String,
    val policy: String,
    val signature: String,
    val keyPairId: String,
    val createdAt: Long,
    val duration: Long
)
