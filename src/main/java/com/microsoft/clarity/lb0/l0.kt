package com.microsoft.clarity.lb0

import android.content.Context
import java.io.File

/** Device checks. */
class l0 {
    companion object {
        private val SU_PATHS = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"
        )

        /** True on a rooted device: an su binary or the superuser app is installed. */
        @JvmStatic
        fun X(context: Context): Boolean = SU_PATHS.any { File(it).exists() }

        /** The size in bytes of the content at [uri] (its OpenableColumns.SIZE, else its bytes counted). */
        @JvmStatic
        fun g(context: Context, uri: android.net.Uri): Long {
            context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getLong(0)
            }
            return context.contentResolver.openInputStream(uri)?.use { input ->
                var total = 0L
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    total += read
                }
                total
            } ?: 0L
        }

        /** Fetches [url] and reads it as a video-source description. */
        @JvmStatic
        fun y(url: String): com.microsoft.clarity.or.b =
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                com.google.gson.Gson().fromJson(response.body!!.string(), com.microsoft.clarity.or.b::class.java)
            }

        /** The size in bytes of the files under [folder] (0 when it doesn't exist). */
        @JvmStatic
        fun A(folder: File): Long = folder.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

        /** True when the device has no connected network. */
        @JvmStatic
        fun Y(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo?.isConnected != true

        /** A path's course in the form the course page reads from COURSE_MODEL (a copy, flags as given). */
        @JvmStatic
        fun n0(course: com.microsoft.clarity.ts.i.Course): com.microsoft.clarity.ts.i.Course =
            com.google.gson.Gson().let { it.fromJson(it.toJson(course), com.microsoft.clarity.ts.i.Course::class.java) }
    }
}
