package com.mobile.newArch.module.service.download

import android.content.Context
import app.core.data.model.local.DownloadItem
import com.microsoft.clarity.downloads.DownloadStore
import com.microsoft.clarity.downloads.SLApiService
import com.mobile.newArch.room.db.SimpliLearnRoom
import org.koin.java.KoinJavaComponent

/** The download queue (the app database's `download_queue`) and the signed-URL call, for the download service. */
class DownloadRepository(context: Context) {
    private val database = KoinJavaComponent.get<SimpliLearnRoom>(SimpliLearnRoom::class.java)
    val store = DownloadStore(SLApiService(context), database)

    /** The first topic still waiting (status 0) in queue order, or null. */
    fun nextTopic(): DownloadItem? =
        database.openHelper.writableDatabase.query(
            "SELECT topicId, elearningId, lessonId, topicName, contentUrl FROM download_queue WHERE downloadStatus = ? ORDER BY position LIMIT 1",
            arrayOf<Any>(0)
        ).use { c -> if (c.moveToFirst()) DownloadItem(c.getInt(0), c.getInt(0), c.getString(4), c.getInt(1), c.getInt(2), c.getString(3)) else null }
}
