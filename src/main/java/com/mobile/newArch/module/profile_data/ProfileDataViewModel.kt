package com.mobile.newArch.module.profile_data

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
 * The learner's profile data for a course (first and last name, phone): loads what the back end
 * holds (looper base, `POST profile-data`) and sends the form (`POST profile-data-save`), checked
 * first as the sign-up form checks a name and the phone form a number.
 */
class ProfileDataViewModel(private val context: Context, private val session: c) : ViewModel() {
    private val profile = MutableLiveData<JsonObject?>()
    private val message = MutableLiveData<String?>()
    private val saved = MutableLiveData(false)
    private val client = OkHttpClient()

    fun getProfile(): LiveData<JsonObject?> = profile

    fun getMessage(): LiveData<String?> = message

    fun getSaved(): LiveData<Boolean> = saved

    fun load() {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post("profile-data", emptyMap()) }
            if (answer?.get("status")?.asInt == 200) profile.value = answer.getAsJsonObject("profile")
        }
    }

    /** The error of the form's first wrong field (0 first name, 2 phone), or null when it can be sent. */
    fun check(firstName: String, phone: String): Pair<Int, String>? = when {
        firstName.isBlank() -> 0 to context.getString(R.string.sign_up_name_required)
        phone.count { it.isDigit() } < 6 -> 2 to context.getString(R.string.phone_invalid)
        else -> null
    }

    fun save(courseId: Int, firstName: String, lastName: String, phone: String) {
        val fields = mapOf(
            "courseId" to courseId.toString(),
            "firstName" to firstName.trim(),
            "lastName" to lastName.trim(),
            "phone" to phone.filter { it.isDigit() }
        )
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { post("profile-data-save", fields) }
            if (answer?.get("status")?.asInt == 200) {
                profile.value = answer.getAsJsonObject("profile")
                saved.value = true
            } else {
                message.value = answer?.get("msg")?.asString ?: context.getString(R.string.profile_not_saved)
            }
        }
    }

    private fun post(endpoint: String, fields: Map<String, String>): JsonObject? = try {
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        fields.forEach { body.add(it.key, it.value) }
        val url = context.getString(R.string.prod_looper_url) + endpoint
        client.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        }
    } catch (e: Exception) {
        com.microsoft.clarity.tb0.a.c("PROFILE_DATA", "$endpoint failed", e)
        null
    }
}
