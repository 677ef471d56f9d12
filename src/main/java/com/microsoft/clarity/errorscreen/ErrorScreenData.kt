package com.microsoft.clarity.errorscreen

/** What an error screen shows: its title, description and retry label, and where it sits. */
data class ErrorScreenData(
    val id: Int,
    val viewType: String,
    val title: String,
    val description: String,
    val tryAgainText: String,
    val marginTop: Int,
    val marginBottom: Int
)
