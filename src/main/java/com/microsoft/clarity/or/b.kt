package com.microsoft.clarity.or

/**
 * A topic's video source as its description (JSON) gives it: the audio ([a]), the metadata file's
 * path ([b]) and one entry per quality ([c]) with its single video or its segments.
 */
class b(private val audio: Audio? = null, private val metadata: String? = null, private val sources: List<Source>? = null) {
    fun a(): Audio? = audio
    fun b(): String? = metadata
    fun c(): List<Source>? = sources

    /** The audio: its file with bitrate ([a]), its segment files ([b]), size ([c]), plain file ([d]). */
    class Audio(private val bitrateFile: String? = null, private val files: List<String>? = null, private val size: Long? = null, private val file: String? = null) {
        fun a(): String? = bitrateFile
        fun b(): List<String>? = files
        fun c(): Long? = size
        fun d(): String? = file
    }

    /** One quality ([e], e.g. "720"): its file ([a]), segments ([b]), bytes done ([c]), video id ([d]). */
    class Source(private val file: String? = null, private val segments: List<String>? = null, private val size: Long? = null, private val videoId: String? = null, private val quality: String? = null) {
        fun a(): String? = file
        fun b(): List<String>? = segments
        fun c(): Long? = size
        fun d(): String? = videoId
        fun e(): String? = quality
    }
}
