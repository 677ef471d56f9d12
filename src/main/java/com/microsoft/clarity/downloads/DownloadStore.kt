package com.microsoft.clarity.downloads

import android.database.Cursor
import com.google.gson.Gson
import com.microsoft.clarity.api.ApiResponse
import com.microsoft.clarity.playlist.M3u8Model
import com.microsoft.clarity.queue.DownloadQueueItem
import com.microsoft.clarity.response.SignedUrlResponse
import com.microsoft.clarity.signing.SignedCookies
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.mobile.simplilearn.content.storage.AppPreferences
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The download queue (table `download_queue` of the app database), the download settings and
 * the signing values fetched per topic.
 *
 * Statuses: 0 queued, 1 downloading, 3 paused, 4 downloaded, 5 failed, 6 cancelled, 8 error.
 */
class DownloadStore(private val api: SLApiService, private val database: SimpliLearnRoom) {

    private val db get() = database.openHelper.writableDatabase

    /** The signing values last fetched for the content, or null. */
    fun lookup(contentId: Int): SignedCookies? = signedCache[contentId]

    /** Fetches the content's signed URL; a usable answer is kept for [lookup]. */
    fun signedUrlRequest(contentId: Int): Observable<ApiResponse>? =
        api.getSignedUrl(contentId).doOnNext { answer ->
            val data = answer.data
            if (data != null && !data.isJsonNull) {
                try {
                    val url = Gson().fromJson(data, SignedUrlResponse::class.java)?.data
                    if (!url.isNullOrEmpty()) signedCache[contentId] = SignedCookies(url)
                } catch (ignored: RuntimeException) {
                }
            }
        }

    /**
     * Writes the topic's status and progress. An empty path or a size of 0 keeps the stored one,
     * so a status-only update does not lose the file path or the known size.
     */
    fun update(topicId: Int, status: Int, progress: Int, path: String, totalSize: Long, downloadedSize: Long) {
        db.execSQL(
            "UPDATE download_queue SET downloadStatus = ?, downloadPercent = ?, " +
                "downloadedFilePath = CASE WHEN ? = '' THEN downloadedFilePath ELSE ? END, " +
                "fileSize = CASE WHEN ? > 0 THEN ? ELSE fileSize END, " +
                "downloadedSize = ?, updatedTimestamp = ? WHERE topicId = ?",
            arrayOf<Any>(status, progress, path, path, totalSize, totalSize, downloadedSize, System.currentTimeMillis(), topicId)
        )
    }

    /** Writes the topic's status and its video files' model (JSON of [M3u8Model]). */
    fun updateModel(topicId: Int, status: Int, json: String) {
        db.execSQL(
            "UPDATE download_queue SET downloadStatus = ?, m3U8DownloadData = ?, updatedTimestamp = ? WHERE topicId = ?",
            arrayOf<Any>(status, json, System.currentTimeMillis(), topicId)
        )
    }

    /** The setting "download over Wi-Fi only" (the key the legacy settings screen writes too). */
    fun isWifiOnly(): Boolean = prefs().getBoolean("WIFI_ENABLED", true)

    /** The quality chosen in the download settings (0, 1080, 720, 480, 360), or null if none. */
    fun preferredQuality(): Int? {
        val value = prefs().getInt(KEY_QUALITY, -1)
        return if (value in QUALITIES) value else null
    }

    /**
     * The first topic in queue order that is queued or was interrupted while downloading, and
     * with includePaused also a paused one; null when nothing is left.
     */
    fun nextQueueItem(includePaused: Boolean): DownloadQueueItem? {
        val statuses = if (includePaused) "(0, 1, 3)" else "(0, 1)"
        db.query("SELECT * FROM download_queue WHERE downloadStatus IN $statuses ORDER BY position LIMIT 1", arrayOf<Any>())
            .use { cursor -> return if (cursor.moveToFirst()) itemOf(cursor) else null }
    }

    /** Takes every topic that is not downloaded yet out of the queue. */
    fun cancelAllDownloads() {
        db.execSQL("DELETE FROM download_queue WHERE downloadStatus != ?", arrayOf<Any>(4))
    }

    private fun itemOf(cursor: Cursor): DownloadQueueItem {
        fun text(name: String): String? = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) null else cursor.getString(it) }
        val quality = cursor.getColumnIndex("selectedResolution").let { if (cursor.isNull(it)) null else cursor.getInt(it) }
        val topicId = cursor.getInt(cursor.getColumnIndexOrThrow("topicId"))
        return DownloadQueueItem(
            topicId = topicId,
            lessonId = cursor.getInt(cursor.getColumnIndexOrThrow("lessonId")),
            courseId = cursor.getInt(cursor.getColumnIndexOrThrow("elearningId")),
            contentId = topicId,
            title = text("topicName"),
            quality = quality,
            downloadedSize = cursor.getLong(cursor.getColumnIndexOrThrow("downloadedSize")),
            status = cursor.getInt(cursor.getColumnIndexOrThrow("downloadStatus")),
            // The files' model as the download left it, else as the topic's transcoded video gave it.
            m3u8 = modelOf(text("m3U8DownloadData")) ?: modelOf(text("transcodedVideoJson"))
        )
    }

    private fun modelOf(json: String?): M3u8Model? =
        if (json.isNullOrEmpty()) null else try {
            Gson().fromJson(json, M3u8Model::class.java)
        } catch (e: RuntimeException) {
            null
        }

    private fun prefs() = AppPreferences.getPreferences(api.appContext)

    companion object {
        /** The preferences key of the download quality. */
        const val KEY_QUALITY = "DOWNLOAD_QUALITY"
        private val QUALITIES = setOf(0, 1080, 720, 480, 360)

        /** Signing values per content, shared by the worker runs of this process. */
        private val signedCache = ConcurrentHashMap<Int, SignedCookies>()
    }
}
