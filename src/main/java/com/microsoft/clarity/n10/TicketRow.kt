package com.microsoft.clarity.n10

/** One ticket of the list as the back end gives it. */
data class TicketRow(
    val ticketId: String = "",
    val subject: String = "",
    val status: String = "",
    val updatedAt: String = "",
    val messages: Int = 0
)
