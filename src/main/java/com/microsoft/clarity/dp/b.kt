package com.microsoft.clarity.dp

import java.io.Serializable

/** What an error screen shows: its image, title, description and buttons; requestKey names the screen asking. */
data class b(
    val drawable: Int,
    val requestKey: String,
    val title: String?,
    val description: String?,
    val primaryButton: String?,
    val primaryButtonIcon: Int,
    val secondaryButtonIcon: Int,
    val secondaryButton: String? = null
) : Serializable
