package com.microsoft.clarity.dp

import java.io.Serializable

/** What a confirmation dialog shows: icon, message, the two button texts and the title. */
data class c(
    val icon: Int?,
    val message: String?,
    val positiveText: String?,
    val negativeText: String?,
    val title: String?
) : Serializable {
    /** A dialog without icon or title: the message, the positive and negative buttons (a cancel text is not shown). */
    constructor(msg: String, posBtnText: String, negBtnText: String, cancelBtnText: String) :
        this(null, msg, posBtnText, negBtnText, null)
}
