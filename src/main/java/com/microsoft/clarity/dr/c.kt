package com.microsoft.clarity.dr

import com.microsoft.clarity.or.b
import com.microsoft.clarity.queue.DownloadQueueItem

/**
 * A queued topic as the download helpers handle it: its queue row, the direct video URL ([a]) and
 * the URL of its video-source description ([t], null for a plain video), with the source once
 * fetched ([n], [v]).
 */
class c(val queue: DownloadQueueItem, private val videoUrl: String, private val sourceUrl: String?) {
    private var source: b? = null

    fun a(): String = videoUrl
    fun t(): String? = sourceUrl
    fun n(): b? = source
    fun v(value: b?) {
        source = value
    }

    /** Bytes already on disk, where a resumed download starts. */
    fun h(): Long = queue.downloadedSize
    fun l(): Int = queue.lessonId
    fun r(): Int = queue.topicId
}
