/*
 * Fetches the recommended courses once, when the view model is created, and exposes them through
 * LiveData for the list, loading state and error text. A tap is sorted by the product's type. A
 * masters or pg product is kept as a b or c built from its fields, and any other product is kept
 * by id and free flag. state then tells the screen which kind was tapped, and the screen reads the
 * kept value back through A7, C7, or w7 and I7.
 */
package com.microsoft.clarity.w80

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.microsoft.clarity.a90.a
import com.microsoft.clarity.fr.b
import com.microsoft.clarity.fr.c
import com.microsoft.clarity.logging.AppLog
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel
import com.mobile.simplilearn.content.storage.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The recommended courses: the catalogue's courses in the categories the learner picked (sent
 * along, so the back end keeps them), and what a tap asks the screen to open (requests in [H7]).
 */
class h(private val context: Context) : ViewModel() {
    private val state = MutableLiveData<a?>()
    val courses = MutableLiveData<List<SeeAllCoursesViewModel.Product>>(emptyList())
    val isLoading = MutableLiveData(true)
    val errorMessage = MutableLiveData("")
    private var selectedCourseId = 0
    private var selectedIsFree = false
    private var masterCourse: b? = null
    private var pgCourse: c? = null

    init {
        // viewModelScope runs on the main thread, so the LiveData are set with value directly;
        // only the network call moves to IO.
        viewModelScope.launch {
            val prefs = AppPreferences.getPreferences(context)
            // A missing user id or key is sent as an empty value, and an empty category set is
            // sent as an empty joined string.
            val body = FormBody.Builder()
                .add("userId", prefs.getString("USER_ID", "") ?: "")
                .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", "") ?: "")
                .add("categories", prefs.getStringSet("RECOMMENDED_CATEGORIES", emptySet())!!.joinToString(","))
                .build()
            // The endpoint name is appended to the stored base URL with no separator.
            val request = Request.Builder().url(prefs.getString("API_URL_LOOPER", "") + "get-recommended-courses").post(body).build()
            try {
                val json = withContext(Dispatchers.IO) {
                    // use closes the response. A missing body parses as an empty object, so there
                    // is no status and the else branch runs with no message.
                    OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body?.string() ?: "{}").asJsonObject }
                }
                // Any status other than 200, including a missing one, counts as failure. courses
                // then keeps the empty list it started with.
                if (json.get("status")?.asInt == 200) {
                    courses.value = json.getAsJsonArray("data").map { Gson().fromJson(it, SeeAllCoursesViewModel.Product::class.java) }
                } else {
                    errorMessage.value = json.get("msg")?.asString ?: ""
                }
            } catch (e: Exception) {
                // Network and parse errors end here, so isLoading is cleared on every path.
                errorMessage.value = e.message ?: ""
            }
            isLoading.value = false
        }
    }

    fun H7(): LiveData<a?> = state

    /** The tapped course. */
    fun w7(): Int = selectedCourseId

    fun I7(): Boolean = selectedIsFree

    fun A7(): b? = masterCourse

    fun C7(): c? = pgCourse

    /** The learner leaves for home. */
    fun t7() {
        AppLog.d("RecommendedCourse", "left with ${courses.value?.size ?: 0} recommended courses")
    }

    fun onCourseClicked(product: SeeAllCoursesViewModel.Product) {
        // For example, type "free" takes the else branch with selectedIsFree true, and any other
        // unmatched type gives false.
        when (product.type) {
            "masters" -> {
                // Values kept from an earlier tap of another kind are not cleared.
                masterCourse = b(product.id, product.title, product.imageUrl, product.rating, product.learners.toInt(), product.durationMonths, null)
                state.value = a(masterNps = true)
            }
            "pg" -> {
                pgCourse = c(product.id, product.title, product.imageUrl, product.rating, product.learners.toInt(), product.durationMonths)
                state.value = a(pgNps = true)
            }
            else -> {
                selectedCourseId = product.id
                selectedIsFree = product.type == "free"
                state.value = a(course = true)
            }
        }
    }

    /** Skip: on to home. */
    fun onSkipClicked() {
        state.value = a(back = true)
    }
}
