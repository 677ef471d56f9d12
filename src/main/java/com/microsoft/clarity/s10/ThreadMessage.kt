package com.microsoft.clarity.s10

/** A message of a ticket's thread: who wrote it ("user" or "support"), when, and the images attached. */
data class ThreadMessage(
    val from: String = "",
    val name: String = "",
    val message: String = "",
    val time: String = "",
    val attachments: List<Attachment> = emptyList()
) {
    data class Attachment(val name: String = "", val size: Long = 0)
}
