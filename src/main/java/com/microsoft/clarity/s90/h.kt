package com.microsoft.clarity.s90

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Skill-up credentials: the certificate of a course, read from the back end (looper base,
 * `POST skillup-certificate`, answer `{"status":200,"certificate":{...}}`) with the criteria left to
 * unlock it; once it is ready the screen offers its download.
 */
class h(private val context: Context, private val session: c) : ViewModel() {

    /** Certificate event: a() is true once the certificate can be downloaded. */
    class Event(private val ready: Boolean) {
        fun a(): Boolean = ready
    }

    private val readiness = MutableLiveData<Event?>()
    private val downloadAsked = MutableLiveData<Boolean>()
    private val courseCertificateDownload = MutableLiveData<Boolean>()
    private val extraCertificateDownload = MutableLiveData<Boolean>()
    private val certificate = MutableLiveData<JsonObject?>()
    private val client = OkHttpClient()
    private var courseModel: String? = null

    fun w7(): LiveData<Event?> = readiness

    /** The learner asked for the download (the screen then asks for the storage permission). */
    fun v7(): MutableLiveData<Boolean> = downloadAsked

    /** The course certificate is to be downloaded now. */
    fun S0(): MutableLiveData<Boolean> = courseCertificateDownload

    /** The extra certificate is to be downloaded now. */
    fun I1(): MutableLiveData<Boolean> = extraCertificateDownload

    fun getCertificate(): LiveData<JsonObject?> = certificate

    /** The certificate's type (ordinal of CertificateType); -1 before it is loaded. */
    fun s7(): Int = certificate.value?.get("certificateType")?.asInt ?: -1

    /** The course model (JSON) the screen was opened with. */
    fun u7(): String? = courseModel

    /** Records the download request. */
    fun x7() {
        com.microsoft.clarity.tb0.a.b("SKILLUP", "certificate download asked for ${certificate.value?.get("courseName")}")
    }

    /** Reads the certificate of the course in [courseModel] (JSON with its elearningId). */
    fun y7(courseModel: String, previousScreen: String?) {
        this.courseModel = courseModel
        val elearningId = try {
            JsonParser.parseString(courseModel).asJsonObject.get("elearningId").asInt
        } catch (e: Exception) {
            -1
        }
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post(elearningId) }
            val loaded = answer?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("certificate")
            certificate.value = loaded
            readiness.value = Event(loaded?.get("ready")?.asBoolean == true)
        }
    }

    private fun post(elearningId: Int): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("elearningId", elearningId.toString())
            .build()
        val url = context.getString(R.string.prod_looper_url) + "skillup-certificate"
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        com.microsoft.clarity.tb0.a.c("SKILLUP", "certificate of $elearningId not loaded", e)
        null
    }
}
