package com.mobile.newArch.model.room.home

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One home-screen widget slot in display order (table `home_widget_sequence`).
 */
@Entity(tableName = "home_widget_sequence")
data class HomeWidgetRoom(
    @PrimaryKey val sequenceId: Int,
    val position: Int,
    val title: String,
    val contentType: String,
    val widgetType: String,
    val lastUpdatedTimestamp: Long,
    val limitBy: Int,
    val isFree: Int,
    val widgetSubHeading: String?,
    val lastFetchedFromServer: Long
)
