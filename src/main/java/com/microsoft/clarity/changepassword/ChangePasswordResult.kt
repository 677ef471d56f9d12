package com.microsoft.clarity.changepassword

/** The back end's answer to a password change: the message it gives and where to go next. */
data class ChangePasswordResult(
    val isSuccess: Boolean,
    val message: Message?,
    val navigation: ChangePasswordNavigation?
) {
    data class Message(val message: String?)
}
