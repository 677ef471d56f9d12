package com.mobile.newArch.module.all_courses

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The see-all catalogue: the courses and programmes the back end finds for the chosen sort,
 * programme type, category, rating, duration and search words. The filter panel edits a pending
 * choice that [onApplyClicked] loads; a sort choice and the search words load at once. A tap on a
 * master's or PG programme asks for its NPS sheet, any other product opens its course page.
 */
class SeeAllCoursesViewModel(private val context: Context) : ViewModel() {

    companion object {
        enum class CoursesAndProgramSortBy {
            SORT_BY_BEST_SELLING, SORT_BY_PRICE_ASC, SORT_BY_PRICE_DESC, SORT_BY_RATING, SORT_BY_RECENTLY_LAUNCHED
        }

        /** The programme types; [programType] is the value the filter's radio buttons pass. */
        enum class PriceSetup(val programType: String) {
            ALL_COURSES("PT_ALL_COURSES"),
            CERTIFICATION_COURSE("PT_CERTIFICATIONS_PROGRAM"),
            FREE_COURSES("PT_FREE_COURSE"),
            MASTERS_PROGRAM("PT_MASTERS_PROGRAM"),
            PG_PROGRAM("PT_PG_PROGRAM")
        }

        enum class PreSalesCourseRating(val minRating: Double) {
            ANY(0.0), STAR_3(3.0), STAR_4(4.0), STAR_5(5.0)
        }
    }

    /** One-shot requests to the screen; at most one flag is true. */
    data class ViewState(
        val isNavigateBack: Boolean = false,
        val isShowFilter: Boolean = false,
        val isHideFilter: Boolean = false,
        val isIdle: Boolean = false,
        val isHideKeyboard: Boolean = false,
        val isOpenCourse: Boolean = false,
        val courseId: Int = 0,
        val isWebinar: Boolean = false,
        val isResetFilter: Boolean = false,
        val isShowKeyboard: Boolean = false,
        val isHideSearchKeyboard: Boolean = false,
        val isShowMasterNps: Boolean = false,
        val isShowPgNps: Boolean = false
    )

    /** A product of the catalogue as the back end lists it. */
    data class Product(
        val id: Int = 0,
        val title: String = "",
        val type: String = "",
        val categoryId: Int = 0,
        val categoryName: String = "",
        val price: Double = 0.0,
        val rating: Double = 0.0,
        val learners: Long = 0,
        val launched: String = "",
        val durationMonths: Int = 0,
        val imageUrl: String = "",
        val label: String? = null
    )

    data class Label(val text: String, val isEnabled: Boolean)

    /** What the NPS sheet of a master's or PG programme shows. */
    data class NpsCourse(
        val name: String,
        val id: Int,
        val imageUrl: String,
        val categoryId: Int,
        val categoryName: String,
        val rating: Double,
        val label: Label?
    )

    /** The choices one load is made with. */
    private data class Selection(
        val sortBy: CoursesAndProgramSortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
        val programType: String = PriceSetup.ALL_COURSES.programType,
        val categoryId: Int = 0,
        val rating: PreSalesCourseRating = PreSalesCourseRating.ANY,
        val minDuration: Int? = null,
        val maxDuration: Int? = null
    )

    private val _screenState = MutableLiveData(ViewState(isIdle = true))
    val screenState: LiveData<ViewState> = _screenState

    private val _courses = MutableLiveData<List<Product>>(emptyList())
    val courses: LiveData<List<Product>> = _courses

    val isLoading = MutableLiveData(false)

    /** True when a load ended with nothing found; [errorMessage] says why. */
    val isEmpty = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val searchText = MutableLiveData("")
    val filterVisible = MutableLiveData(false)
    val searchVisible = MutableLiveData(false)

    var masterNpsCourse: NpsCourse? = null
        private set
    var pgNpsCourse: NpsCourse? = null
        private set

    private var applied = Selection()
    private var pending = Selection()
    private var drawerWidth = 0
    private var loadJob: Job? = null
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    /** The screen is laid out: the filter drawer's width, and whether it opens with the search bar. */
    fun setUp(drawerWidth: Int, openSearch: Boolean) {
        this.drawerWidth = drawerWidth
        if (openSearch) {
            searchVisible.value = true
            post(ViewState(isShowKeyboard = true))
        }
    }

    /**
     * The launch or restored choices; the list loads with them. The ids lists are kept for later filters.
     * [free] is the free/best-selling setting the callers pass by default (createIntent's true): free courses
     * count among the best sellers, so "All courses" lists them with the rest; it never narrows the programme
     * type, so the list is the one the filter shows selected (a free-only list comes as FREE_COURSES).
     */
    fun applyFilters(
        sort: CoursesAndProgramSortBy,
        catId: Int,
        filter: PriceSetup,
        free: Boolean,
        rating: PreSalesCourseRating,
        catIds: ArrayList<Int>?,
        durIds: ArrayList<Int>?,
        partIds: ArrayList<Int>?
    ) {
        applied = Selection(sort, filter.programType, catId, rating, durIds?.getOrNull(0), durIds?.getOrNull(1))
        pending = applied
        load()
    }

    fun onSortSelected(sort: CoursesAndProgramSortBy) {
        pending = pending.copy(sortBy = sort)
        applied = applied.copy(sortBy = sort)
        load()
    }

    /** A programme type picked in the filter panel; its duration range starts over. */
    fun onProgramTypeSelected(programType: String) {
        pending = pending.copy(programType = programType, minDuration = null, maxDuration = null)
    }

    fun onRatingSelected(rating: PreSalesCourseRating) {
        pending = pending.copy(rating = rating)
    }

    /** A thumb of a programme type's duration slider moved, to [value] months. */
    fun onDurationChanged(value: Float, isStart: Boolean, programType: String) {
        if (programType != pending.programType) return
        pending = if (isStart) pending.copy(minDuration = value.toInt()) else pending.copy(maxDuration = value.toInt())
    }

    fun onFilterClicked() = setFilterVisible(true)

    /** Loads the panel's choices and closes it. */
    fun onApplyClicked() {
        applied = pending
        setFilterVisible(false)
        load()
    }

    /** Puts the panel's choices back to their defaults, keeping the sort and category. */
    fun onResetClicked() {
        pending = Selection(sortBy = pending.sortBy, categoryId = pending.categoryId)
        post(ViewState(isResetFilter = true))
    }

    fun isFilterVisible(): Boolean = filterVisible.value == true

    fun setFilterVisible(visible: Boolean) {
        if (!visible) pending = applied
        filterVisible.value = visible
        post(if (visible) ViewState(isShowFilter = true) else ViewState(isHideFilter = true))
    }

    fun isSearchVisible(): Boolean = searchVisible.value == true

    fun onSearchClicked() {
        searchVisible.value = true
        post(ViewState(isShowKeyboard = true))
    }

    /** The search words changed: the list reloads with them. */
    fun onSearchTextChanged(text: String) {
        if (text == searchText.value) return
        searchText.value = text
        load()
    }

    /** Closes the search bar and drops its words. */
    fun closeSearch() {
        searchVisible.value = false
        post(ViewState(isHideSearchKeyboard = true))
        onSearchTextChanged("")
    }

    fun onCourseClicked(product: Product) {
        when (product.type) {
            "masters" -> {
                masterNpsCourse = product.toNpsCourse()
                post(ViewState(isShowMasterNps = true))
            }
            "pg" -> {
                pgNpsCourse = product.toNpsCourse()
                post(ViewState(isShowPgNps = true))
            }
            else -> post(ViewState(isOpenCourse = true, courseId = product.id, isWebinar = product.type == "webinar"))
        }
    }

    fun onBackClicked() = post(ViewState(isNavigateBack = true))

    /** Back on screen: the state settles so a past request is not replayed. */
    fun onScreenResumed() {
        post(ViewState(isIdle = true))
    }

    private fun Product.toNpsCourse() =
        NpsCourse(title, id, imageUrl, categoryId, categoryName, rating, label?.let { Label(it, true) })

    private fun post(state: ViewState) {
        _screenState.value = state
    }

    private fun load() {
        val selection = applied
        val query = searchText.value ?: ""
        loadJob?.cancel()
        isLoading.value = true
        loadJob = viewModelScope.launch {
            val found = withContext(Dispatchers.IO) { runCatching { fetch(selection, query) }.getOrNull() }
            isLoading.value = false
            if (found == null) {
                errorMessage.value = context.getString(R.string.see_all_not_loaded)
                _courses.value = emptyList()
            } else {
                errorMessage.value = if (found.isEmpty()) context.getString(R.string.see_all_nothing_found) else ""
                _courses.value = found
            }
            isEmpty.value = _courses.value.isNullOrEmpty()
        }
    }

    /** GET looper get-all-products with the selection: {"status":200,"data":[Product...]}. */
    private fun fetch(selection: Selection, query: String): List<Product>? {
        val builder = (context.getString(R.string.prod_looper_url) + "get-all-products").toHttpUrlOrNull()?.newBuilder() ?: return null
        builder.addQueryParameter("sortBy", selection.sortBy.name)
            .addQueryParameter("programType", selection.programType)
            .addQueryParameter("categoryId", selection.categoryId.toString())
            .addQueryParameter("minRating", selection.rating.minRating.toString())
            .addQueryParameter("query", query)
        selection.minDuration?.let { builder.addQueryParameter("minDuration", it.toString()) }
        selection.maxDuration?.let { builder.addQueryParameter("maxDuration", it.toString()) }
        http.newCall(Request.Builder().url(builder.build()).get().build()).execute().use { response ->
            val body = response.body?.string() ?: return null
            val json = JsonParser.parseString(body).asJsonObject
            if (json.get("status")?.asInt != 200) return null
            return json.getAsJsonArray("data").map { Gson().fromJson(it, Product::class.java) }
        }
    }
}
