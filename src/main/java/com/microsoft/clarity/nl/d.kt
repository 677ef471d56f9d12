/*
 * Downloads the onboarding questions for the signed-in user and rewrites the local
 * onboarding_recommendations table with them. d() reads the user id, access key and looper base
 * URL from preferences, posts them with a blocking call on the IO dispatcher, checks the answer's
 * status, then deletes and reinserts the rows inside one transaction.
 */
package com.microsoft.clarity.nl

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.mobile.simplilearn.content.storage.AppPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The onboarding questions (a title, a question and the interest categories to pick from), kept in
 * the local database and refreshed from the back end.
 */
class d(private val context: Context, private val database: SimpliLearnRoom) {

    /** Replaces the stored questions with the back end's current ones; throws when that fails. */
    suspend fun d() = withContext(Dispatchers.IO) {
        val prefs = AppPreferences.getPreferences(context)
        val body = FormBody.Builder()
            .add("userId", prefs.getString("USER_ID", "") ?: "")
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", "") ?: "")
            .build()
        val request = Request.Builder()
            .url(prefs.getString("API_URL_LOOPER", "") + "get-onboarding-recommendations")
            .post(body)
            .build()
        // A missing body is parsed as {}. That object has no status, so optInt returns 0 and the
        // next line throws.
        val json = OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
        if (json.optInt("status") != 200) throw IOException(json.optString("msg"))
        // getJSONArray throws when data is absent; this happens before the table is touched, so
        // the old rows stay.
        val questions = json.getJSONArray("data")
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        // If any insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, which also restores the rows deleted here.
        try {
            db.delete("onboarding_recommendations", null, null)
            for (i in 0 until questions.length()) {
                val question = questions.getJSONObject(i)
                val row = ContentValues()
                for (column in listOf("title", "subTitle", "question", "questionType")) {
                    // optString stores "" for a missing key, so text columns get empty strings,
                    // not nulls.
                    row.put(column, question.optString(column))
                }
                // Missing min or max are stored as 0.
                row.put("min", question.optInt("min"))
                row.put("max", question.optInt("max"))
                // Categories are kept as JSON text, or null when the array is absent.
                row.put("categories", question.optJSONArray("categories")?.toString())
                db.insert("onboarding_recommendations", SQLiteDatabase.CONFLICT_REPLACE, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
