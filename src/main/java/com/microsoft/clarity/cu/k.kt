package com.microsoft.clarity.cu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.fr.b
import com.microsoft.clarity.fr.c
import com.microsoft.clarity.logging.AppLog
import com.microsoft.clarity.lu.a
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The category page: the category's certification courses, free courses, master's and PG
 * programmes, free resources and YouTube videos from the back end, and what a tap on each asks the
 * screen to open (events in [E7]).
 */
class k(private val context: Context) : ViewModel() {

    data class FreeResource(val id: Int = 0, val title: String = "", val slug: String = "", val moduleName: String = "")

    data class Video(val videoId: String = "", val title: String = "")

    private val events = MutableLiveData<a?>()
    private val title = MutableLiveData("")

    val certificationCourses = MutableLiveData<List<SeeAllCoursesViewModel.Product>>(emptyList())
    val freeCourses = MutableLiveData<List<SeeAllCoursesViewModel.Product>>(emptyList())
    val mastersPrograms = MutableLiveData<List<SeeAllCoursesViewModel.Product>>(emptyList())
    val pgPrograms = MutableLiveData<List<SeeAllCoursesViewModel.Product>>(emptyList())
    val freeResources = MutableLiveData<List<FreeResource>>(emptyList())
    val videos = MutableLiveData<List<Video>>(emptyList())
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")

    private var categoryId = 0
    private var sourcePage: String? = null
    private var selectedCourseId = 0
    private var selectedVideoId = ""
    private var masterCourse: b? = null
    private var pgCourse: c? = null
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    /** Requests to the screen. */
    fun E7(): LiveData<a?> = events

    /** The category's name, the page's title. */
    fun D7(): LiveData<String> = title

    fun B7(): Int = categoryId

    fun C7(): String = title.value ?: ""

    /** The paid course last tapped. */
    fun f8(): Int = selectedCourseId

    /** The YouTube video last tapped. */
    fun g8(): String = selectedVideoId

    /** The master's programme whose NPS sheet was asked for. */
    fun R7(): b? = masterCourse

    /** The PG programme whose NPS sheet was asked for. */
    fun U7(): c? = pgCourse

    /** Opened without a category: nothing can be shown. */
    fun h() {
        errorMessage.value = context.getString(R.string.category_not_found)
        events.value = a(showError = true)
    }

    /** Loads the category; [sourcePage] is null when a deep link opened the page. */
    fun k8(categoryId: Int, sourcePage: String?) {
        this.categoryId = categoryId
        this.sourcePage = sourcePage
        isLoading.value = true
        viewModelScope.launch {
            val details = withContext(Dispatchers.IO) { runCatching { fetch(categoryId) }.getOrNull() }
            isLoading.value = false
            if (details == null) {
                h()
                return@launch
            }
            val gson = Gson()
            fun products(type: String) = details.getAsJsonArray(type).map { gson.fromJson(it, SeeAllCoursesViewModel.Product::class.java) }
            title.value = details.get("name").asString
            certificationCourses.value = products("certification")
            freeCourses.value = products("free")
            mastersPrograms.value = products("masters")
            pgPrograms.value = products("pg")
            freeResources.value = details.getAsJsonArray("freeResources").map { gson.fromJson(it, FreeResource::class.java) }
            videos.value = details.getAsJsonArray("videos").map { gson.fromJson(it, Video::class.java) }
            errorMessage.value = ""
            events.value = a(loaded = true)
        }
    }

    /** Back on screen: a request already carried out is not replayed. */
    fun v8() {
        if (events.value != null) events.value = a(idle = true)
    }

    /** Records a tap on a free resource of a widget. */
    fun y8(
        source: String,
        position: Int,
        section: String?,
        categoryId: Int,
        categoryName: String,
        slug: String,
        resourceId: Int,
        moduleName: String,
        rank: Int,
        term: String?,
        medium: String?,
        campaign: String?,
        widget: String
    ) {
        AppLog.d(TAG, "$source: $moduleName $resourceId ($slug) of category $categoryId $categoryName in $widget")
    }

    fun onCourseClicked(product: SeeAllCoursesViewModel.Product) {
        when (product.type) {
            "masters" -> {
                masterCourse = b(product.id, product.title, product.imageUrl, product.rating, product.learners.toInt(), product.durationMonths, null)
                events.value = a(masterNps = true)
            }
            "pg" -> {
                pgCourse = c(product.id, product.title, product.imageUrl, product.rating, product.learners.toInt(), product.durationMonths)
                events.value = a(pgNps = true)
            }
            else -> {
                selectedCourseId = product.id
                events.value = a(paidCourse = true, courseTitle = product.title)
            }
        }
    }

    fun onFreeResourceClicked(resource: FreeResource) {
        events.value = a(freeResource = true, resourceId = resource.id, moduleName = resource.moduleName, slug = resource.slug, resourceTitle = resource.title)
    }

    fun onVideoClicked(video: Video) {
        selectedVideoId = video.videoId
        events.value = a(video = true)
    }

    /** "See all" of a section: free, certification, masters, pg or (anything else) the whole catalogue. */
    fun onSeeAllClicked(section: String) {
        events.value = when (section) {
            "free" -> a(seeAllFree = true)
            "certification" -> a(seeAllCertification = true)
            "masters" -> a(seeAllMasters = true)
            "pg" -> a(seeAllPg = true)
            else -> a(seeAll = true)
        }
    }

    fun onBackClicked() {
        events.value = a(close = true)
    }

    /** GET looper get-category-details?categoryId: {"status":200,"data":{...}}; null when refused or unreachable. */
    private fun fetch(categoryId: Int): JsonObject? {
        val url = (context.getString(R.string.prod_looper_url) + "get-category-details").toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("categoryId", categoryId.toString())?.build() ?: return null
        http.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
            return if (json.get("status")?.asInt == 200) json.getAsJsonObject("data") else null
        }
    }

    companion object {
        private const val TAG = "CourseCategory"
    }
}
