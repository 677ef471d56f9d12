/*
 * Uploads the stored progress rows and holds the sync service's state. triggerSync reads every
 * sync_progress row in id order, posts them as one JSON array with the user id and access key from
 * preferences, and deletes the sent rows only when the reply reports status 200. The service's
 * three callbacks only set serviceRunning and lastError.
 */
package app.data.sync.repository

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.mobile.simplilearn.R
import com.mobile.simplilearn.content.storage.AppPreferences
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.java.KoinJavaComponent

/**
 * The stored learning progress (table `sync_progress`) and its sync: [triggerSync] sends the rows
 * to the back end (POST sync-progress as the session's user) and deletes the rows it accepted.
 * The sync service reports its state here.
 */
class SyncRepository(context: Context) {
    private val appContext = context.applicationContext
    private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    /** Whether the sync service runs, and its last error. */
    var serviceRunning = false
        private set
    var lastError: String? = null
        private set

    fun onServiceStarted() {
        serviceRunning = true
    }

    fun onServiceDestroyed() {
        serviceRunning = false
    }

    fun onServiceError(message: String?) {
        lastError = message
    }

    /** Sends every stored row; true when nothing is left to send. */
    fun triggerSync(): Boolean = synchronized(LOCK) {
        val db = KoinJavaComponent.get<SimpliLearnRoom>(SimpliLearnRoom::class.java).openHelper.writableDatabase
        val rows = JsonArray()
        val ids = ArrayList<Long>()
        db.query("SELECT * FROM sync_progress ORDER BY id", arrayOf<Any>()).use { c ->
            while (c.moveToNext()) {
                val row = JsonObject()
                // Every column, numbers included, is sent as a string, and a NULL column becomes
                // JSON null.
                for (name in COLUMNS) row.addProperty(name, c.getString(c.getColumnIndexOrThrow(name)))
                rows.add(row)
                ids.add(c.getLong(c.getColumnIndexOrThrow("id")))
            }
        }
        // With no rows nothing is sent and the result is true.
        if (ids.isEmpty()) return true
        val prefs = AppPreferences.getPreferences(appContext)
        val body = FormBody.Builder()
            .add("userId", prefs.getString("USER_ID", null).orEmpty())
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null).orEmpty())
            .add("progress", rows.toString())
            .build()
        // A missing or empty stored URL falls back to the built-in one; sync-progress is appended
        // directly.
        val looper = prefs.getString("API_URL_LOOPER", null).takeUnless { it.isNullOrEmpty() } ?: appContext.getString(R.string.live_server_url_looper)
        // Any failure, from network errors to a body that is not a JSON object, gives null and
        // stores the message in lastError.
        val status = try {
            client.newCall(Request.Builder().url(looper + "sync-progress").post(body).build()).execute().use { response ->
                JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject.get("status")?.asInt
            }
        } catch (e: Exception) {
            lastError = e.message
            null
        }
        // Success is the status field in the JSON body, not the HTTP code; otherwise all rows stay
        // for the next call and false is returned.
        if (status != 200) return false
        // Only the ids read above are deleted, so rows added during the request wait for the next
        // sync.
        for (id in ids) db.execSQL("DELETE FROM sync_progress WHERE id = ?", arrayOf<Any>(id))
        true
    }

    companion object {
        /**
         * Held in the companion object, so one lock serializes triggerSync across all instances.
         */
        private val LOCK = Any()
        private val COLUMNS = arrayOf("scomId", "sectionId", "startTime", "spendTime", "currentSlideNo", "totalSlides", "type", "sessionId", "updatedTimestamp")
    }
}
