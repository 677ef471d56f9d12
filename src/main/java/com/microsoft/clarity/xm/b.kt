package com.microsoft.clarity.xm

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import com.google.gson.JsonParser
import com.mobile.simplilearn.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The country selection dialog: the back end's active countries with their calling codes; a tap
 * tells the listener and closes it.
 */
class b private constructor(context: Context, private val listener: c) {
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private val countries = mutableListOf<com.microsoft.clarity.dp.a>()
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.support_choose_country)
        .setAdapter(adapter) { _, which -> listener.W4(countries[which]) }
        .setNegativeButton(R.string.support_cancel, null)
        .create()

    init {
        val url = context.getString(R.string.prod_frontend_url) + "getCountryList"
        val main = Handler(Looper.getMainLooper())
        Executors.newSingleThreadExecutor().execute {
            val loaded = runCatching {
                val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build()
                http.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject.getAsJsonArray("countries").map {
                        val o = it.asJsonObject
                        com.microsoft.clarity.dp.a(o.get("name").asString, o.get("country_code").asString, o.get("callingCode").asString.toInt())
                    }
                }
            }.getOrDefault(emptyList())
            main.post {
                countries.clear()
                countries.addAll(loaded)
                adapter.clear()
                adapter.addAll(loaded.map { "${it.name} (+${it.a()})" })
            }
        }
    }

    companion object e {
        fun a(context: Context, listener: c): Dialog = b(context, listener).dialog
    }
}
