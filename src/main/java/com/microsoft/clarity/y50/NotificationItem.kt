package com.microsoft.clarity.y50

/** One notification of the inbox, as the back end lists it (the notification_list table's columns). */
data class NotificationItem(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val image: String = "",
    val deepLink: String = "",
    val isSeen: Boolean = false,
    val isClicked: Boolean = false,
    val date: Long = 0L
)
