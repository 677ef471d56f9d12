/*
 * Loads a course's upgrade offers and turns the learner's choices into UpgradeCourseState values.
 * Setting savedCourseId starts the request, which emits showLoading, then hideLoading, then either
 * a message state or a new offers list. A clicked offer is kept in npsData and mapped to one
 * request flag by its type.
 */
package com.mobile.newArch.module.upgrade_course

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.mobile.simplilearn.R
import data.remote.model.course.upgrade.nps.NpsCourseInfo
import data.remote.model.course.upgrade.nps.NpsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The upgrade offers of a course (GET looper upgrade-offers): a Master's or PG programme opens its
 * dialog, a bundle opens that course's sales page.
 */
class UpgradeCourseViewModel(private val context: Context) : ViewModel() {
    private val viewState = MutableLiveData<UpgradeCourseState>()
    val state: LiveData<UpgradeCourseState> = viewState
    val offers = MutableLiveData<List<NpsData>>(emptyList())
    var npsData: NpsData? = null

    /**
     * Plain fields for the host to fill; none of them starts a request or is sent with one.
     */
    var courseId = 0
    var courseName = ""
    var categoryId = 0
    var categoryName = ""

    /** Set last when the arguments are read: the offers of that course are loaded. */
    var savedCourseId = 0
        set(value) {
            // Every assignment starts a new request, even when the id is the same.
            field = value
            loadOffers(value)
        }

    private fun loadOffers(id: Int) {
        viewState.value = UpgradeCourseState(showLoading = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    // For example, id 42 gives the looper base plus upgrade-offers?courseId=42.
                    val url = (context.getString(R.string.prod_looper_url) + "upgrade-offers").toHttpUrlOrNull()!!
                        .newBuilder().addQueryParameter("courseId", id.toString()).build()
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                        JsonParser.parseString(it.body?.string()).asJsonObject
                    }
                }.getOrNull()
            }
            viewState.value = UpgradeCourseState(hideLoading = true)
            // A null answer or any status other than 200 shows the reply's msg, or the generic
            // text when it has none.
            if (answer?.get("status")?.asInt != 200) {
                viewState.value = UpgradeCourseState(showMessage = true,
                    message = answer?.get("msg")?.asString ?: context.getString(R.string.something_went_wrong))
                return@launch
            }
            // Each offer must carry every field read here; the new list replaces the previous
            // offers as a whole.
            offers.value = answer.getAsJsonArray("data").map {
                val offer = it.asJsonObject
                NpsData(offer.get("type").asString, NpsCourseInfo(offer.get("courseName").asString, offer.get("courseId").asInt,
                    offer.get("categoryName").asString, offer.get("question").asString, offer.get("description").asString,
                    offer.get("ctaText").asString))
            }
        }
    }

    /** The learner picked [offer]. */
    fun onOfferClicked(offer: NpsData) {
        npsData = offer
        // Only the two programme types have their own flag; any other type, including an unknown
        // one, is treated as a bundle.
        viewState.value = when (offer.type) {
            "master_program" -> UpgradeCourseState(masterPgRequested = true)
            "pg_program" -> UpgradeCourseState(pgMasterRequested = true)
            else -> UpgradeCourseState(miscBundleRequested = true)
        }
    }

    fun onCloseClicked() {
        viewState.value = UpgradeCourseState(closeActivity = true)
    }
}
