package app.core.data.model.local

/**
 * A queued topic as the download service fetches it: its id, the content whose signed URL is
 * asked for, the video's address, and the course and module (lesson) it is saved under.
 */
data class DownloadItem(
    val topicId: Int,
    val contentId: Int,
    val url: String,
    val courseId: Int,
    val moduleId: Int,
    val title: String?
)
