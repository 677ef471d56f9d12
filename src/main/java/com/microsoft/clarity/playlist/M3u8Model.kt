package com.microsoft.clarity.playlist

import java.io.Serializable

/**
 * The files of one HLS video for offline use: the master playlist, the audio rendition, one video
 * rendition per quality, the subtitles and the thumbnail. Stored as JSON on the queue row, so
 * each file's downloadedSize survives a restart and a download resumes from there.
 */
data class M3u8Model(
    val master: Media? = null,
    val audio: Media? = null,
    val videos: List<Media>? = null,
    val subtitle: Media? = null,
    val thumbnail: Media? = null
) : Serializable {

    /** One file: where it is fetched from, its name on disk, its quality (height in lines). */
    data class Media(
        val url: String = "",
        val fileName: String = "",
        val quality: Int? = null,
        var downloadedSize: Long = 0L
    ) : Serializable
}
