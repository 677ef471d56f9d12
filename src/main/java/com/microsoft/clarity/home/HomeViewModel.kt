package com.microsoft.clarity.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.microsoft.clarity.logging.AppLog
import com.microsoft.clarity.navigation.NavigationEvent
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.dialog.force_logout.ForceLogoutDialog
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * State of the home screen: its pages (one per bottom-navigation item, enterprise or default),
 * the title and tab flags the layout shows, the user's country and the navigation requests the
 * screen carries out.
 */
class HomeViewModel(private val context: Context, private val session: c) : ViewModel() {

    private val _navigationEvent = MutableLiveData<NavigationEvent?>()

    /** Navigation requests, handled by the screen one at a time. */
    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent

    /** Title shown at the top of the screen. */
    val title = MutableLiveData(context.getString(if (session.isEnterpriseUser()) R.string.my_courses else R.string.home_title))

    /** True while the home logo (not the my-learning icon) is shown beside the title. */
    val showLogo = MutableLiveData(true)

    /** True while the swipeable layer over the pages is shown. */
    val slidingLayerVisible = MutableLiveData(false)

    /** True while the my-courses tab's tooltip animation should run on the home tab. */
    val showTooltiplivda = MutableLiveData(false)

    /** True while the title animates towards the courses tab. */
    val titleTabAnim = MutableLiveData(false)

    /** Set each time the course list should be reloaded (a page refresh or the tab being opened). */
    val coursesRefresh = MutableLiveData<Long>()

    val isEnterpriseUser: Boolean get() = session.isEnterpriseUser()

    private val pages = mutableListOf<Fragment>()

    /** The pager's pages, in bottom-navigation order. */
    val homePaginationList: List<Fragment>
        get() {
            if (pages.isEmpty()) pages.addAll(defaultPages())
            return pages
        }

    private var deepLinkBranch = ""
    private var country: String = session.userCountryCode

    /** The user's two-letter country code ("" when unknown). */
    val userCountry: String get() = country
    var notificationDialogShowAfter: Long = session.notificationDialogShowAfter
        private set

    // The course the player is asked to open (see requestCoursePlayer)
    var courseElearningId = 0
        private set
    var eLearningId = 0
        private set
    var courseResponseData: HomeCourseData? = null
        private set
    var lastCompletedOslComponentId = 0
        private set
    var flipScreen = false
        private set

    private var homeTabAccessed = true
    private var learningTabRequested = false
    private var returningUserFlow = false
    private var userStatusFlag = 0
    private var pageAttached = false
    private var updateProfile = false
    private var plansCheckoutChecked = false

    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    // Learning and Rising Skills have no page of their own in the code: they keep their title page
    private fun defaultPages(): List<Fragment> = if (isEnterpriseUser) {
        listOf(MyCoursesPage(), FreeResourcesPage(), HomeTabFragment.newInstance(context.getString(R.string.tab_learning)))
    } else {
        listOf(CataloguePage(), MyCoursesPage(), FreeResourcesPage(), HomeTabFragment.newInstance(context.getString(R.string.tab_rising_skills)))
    }

    /** Adds the search page, the last item of the enterprise menu. */
    fun createSearchFragment() {
        val list = homePaginationList
        if (list.none { it is SearchPage }) {
            pages.add(SearchPage())
        }
    }

    /** A course or programme the learner is enrolled in: [kind] "course", "clp" (learning path) or "mpPg". */
    data class MyCourse(
        val kind: String,
        val id: Int,
        val title: String,
        val elearningId: Int = 0,
        val cohortId: String? = null,
        val productType: String? = null
    )

    /** The catalogue's categories (id to name) for the home page; empty when they could not be loaded. */
    val categories = MutableLiveData<List<Pair<Int, String>>>()

    /** The learner's courses, then programmes, for the courses page; null when they could not be loaded. */
    val myCourses = MutableLiveData<List<MyCourse>?>()

    fun loadCategories() {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { runCatching { data("get-categories", emptyMap()) }.getOrNull() }
            categories.value = list?.map { it.asJsonObject.let { c -> c.get("id").asInt to c.get("name").asString } }.orEmpty()
        }
    }

    private var myCoursesLoad: Job? = null

    /** Loads the learner's enrolled courses (enrolled-courses) and programmes (enrolled-programs); a newer load replaces an older one. */
    fun loadMyCourses() {
        myCoursesLoad?.cancel()
        myCoursesLoad = viewModelScope.launch {
            myCourses.value = withContext(Dispatchers.IO) { runCatching { fetchMyCourses() }.getOrNull() }
        }
    }

    /** A course link: the course page when the learner is enrolled in [courseId], else its sales page. */
    fun openCourse(courseId: Int) {
        viewModelScope.launch {
            val course = withContext(Dispatchers.IO) { runCatching { fetchMyCourses() }.getOrNull() }
                ?.firstOrNull { it.kind == "course" && it.id == courseId }
            if (course != null) {
                requestCoursePlayer(course.elearningId, 0, null, 0, false)
            } else {
                navigate(NavigationEvent(salesCourseId = courseId))
            }
        }
    }

    private fun fetchMyCourses(): List<MyCourse> {
        val user = mapOf("userId" to session.getUserId(), "serverAccessKey" to session.getServerAccessKey())
        val courses = data("enrolled-courses", user)!!.map { it.asJsonObject }.map {
            MyCourse("course", it.get("courseId").asInt, it.get("name").asString, it.get("elearningId")?.asInt ?: 0)
        }
        val programs = data("enrolled-programs", user)!!.map { it.asJsonObject }.map {
            MyCourse(it.get("kind").asString, it.get("id").asInt, it.get("title").asString,
                cohortId = it.get("cohortId")?.asString, productType = it.get("productType")?.asString)
        }
        return courses + programs
    }

    /** The "data" list of a looper call's answer; null unless the answer is status 200 (status -2 ends the session). */
    private fun data(method: String, params: Map<String, String>): com.google.gson.JsonArray? {
        val answer = get(context.getString(R.string.prod_looper_url) + method, params) ?: return null
        val json = JsonParser.parseString(answer).asJsonObject
        if (json.get("status")?.asInt == -2) viewModelScope.launch { endSession() }
        return if (json.get("status")?.asInt == 200) json.getAsJsonArray("data") else null
    }

    fun isUserLoggedIn(): Boolean = session.Y()

    fun setDeepLinkBranch(link: String) {
        deepLinkBranch = link
    }

    /** The deep link the screen was opened with ("" when none). */
    fun getIntentParamData(): String = deepLinkBranch

    /** With no deep link to open, the interest picker opens once if sign-up left it pending. */
    fun onNoDeepLink() {
        if (session.Y() && !isEnterpriseUser && session.recommendationsPending) {
            session.recommendationsPending = false
            navigate(NavigationEvent(isRecommendedCategoriesPending = true))
        }
    }

    /** Posts a navigation request for the screen (pages call this too). */
    fun navigate(event: NavigationEvent) {
        _navigationEvent.value = event
    }

    /** Asks the screen to open the player on a course (or, with no course, on [eLearningId]). */
    fun requestCoursePlayer(eLearningId: Int, topicId: Int, course: HomeCourseData?, lastComponentId: Int, flip: Boolean) {
        this.eLearningId = eLearningId
        courseElearningId = topicId
        courseResponseData = course
        lastCompletedOslComponentId = lastComponentId
        flipScreen = flip
        navigate(NavigationEvent(isCoursePlayerRequested = true))
    }

    /** The signed-in user's id hash that the back end puts into links made for them ("" until loaded). */
    var nidHash = ""
        private set

    /**
     * Loads the signed-in user's id hash. An answer of "invalid session" (status -2: the user
     * signed in elsewhere) ends the session on this device, as it does for Home's other calls: the
     * force-logout dialog opens, whose button leads to sign-in and tells every open screen to close.
     * A guest (not signed in) has no hash and nothing is asked.
     */
    fun getNidHashWithLogout() {
        if (!session.Y()) return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    get(
                        context.getString(R.string.prod_looper_url) + "get-nid-hash",
                        mapOf("userId" to session.getUserId(), "serverAccessKey" to session.getServerAccessKey())
                    )
                }.getOrNull()
            } ?: return@launch
            val json = runCatching { JsonParser.parseString(answer).asJsonObject }.getOrNull() ?: return@launch
            when (json.get("status")?.asInt) {
                200 -> nidHash = json.getAsJsonObject("data")?.get("nidHash")?.asString ?: ""
                -2 -> endSession()
            }
        }
    }

    /** The back end no longer takes this device's session: it ends here, and the force-logout dialog opens (once). */
    private fun endSession() {
        if (!session.Y()) return
        session.clearSignIn()
        context.startActivity(ForceLogoutDialog.companion.createIntent(context))
    }

    /** Without a country from the SIM or location, the device's locale gives the country. */
    fun getCountryCodeFromGoogleService() {
        if (userCountry.isEmpty()) {
            val country = Locale.getDefault().country
            if (country.length == 2) {
                loadPaymentOption(country.lowercase(Locale.US))
                setUserCountry(country.lowercase(Locale.US))
            }
        }
    }

    fun setUserCountry(countryCode: String) {
        country = countryCode
        session.userCountryCode = countryCode
    }

    /** Reloads the country whose prices and payment options apply, for the detected country. */
    fun loadPaymentOption() = loadPaymentOption(userCountry)

    private fun loadPaymentOption(countryCode: String) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching { get(frontendUrl("getCountryList"), mapOf("countryCode" to countryCode)) }.getOrNull()
            } ?: return@launch
            val json = runCatching { JsonParser.parseString(answer).asJsonObject }.getOrNull() ?: return@launch
            if (json.get("status")?.asInt == 200 && json.has("countryId")) {
                session.setCountry(json.get("countryId").asString, json.get("countryName")?.asString ?: "")
            }
        }
    }

    /** Tapping the sliding layer checks, once per screen, whether plan checkout applies. */
    fun getPMPlansCheckoutEnabled() {
        if (!plansCheckoutChecked) {
            plansCheckoutChecked = true
            AppLog.d(TAG, "plans checkout checked for country $userCountry")
        }
    }

    /** The user closed the notification-permission dialog: it is not shown again for three days. */
    fun onDialogDismissed() {
        notificationDialogShowAfter = System.currentTimeMillis() + DIALOG_PAUSE_MS
        session.notificationDialogShowAfter = notificationDialogShowAfter
    }

    /** True when a signed-in user is online (on Wi-Fi when downloads are limited to it). */
    fun availableDataForDownload(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return !session.downloadOnWifiOnly() || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Shows the value-proposition layer over the pages for a returning signed-in user. */
    fun getLearningValueProp() {
        if (returningUserFlow && pageAttached) slidingLayerVisible.value = true
    }

    /** Asks the courses page to reload its list. */
    fun getCoursesList() {
        coursesRefresh.value = System.currentTimeMillis()
    }

    /** Runs the title animation that points at the courses tab. */
    fun getCourseTabAnim() {
        titleTabAnim.value = true
        showTooltiplivda.value = false
    }

    /** Shows the my-learning icon beside the title. */
    fun getMyLearningsIcon() {
        showLogo.value = false
    }

    /** Shows the home logo beside the title. */
    fun setLogoIcon() {
        showLogo.value = true
    }

    fun setTitle(value: String) {
        title.value = value
    }

    fun setTitleTabAnim(value: Boolean) {
        titleTabAnim.value = value
    }

    fun setHomeTabAccessed(value: Boolean) {
        homeTabAccessed = value
    }

    fun setLearningTabRequested(value: Boolean) {
        learningTabRequested = value
    }

    fun setReturningUserFlow(value: Boolean) {
        returningUserFlow = value
    }

    fun setUserStatusFlag(value: Int) {
        userStatusFlag = value
    }

    /** A page-refresh broadcast arrived: the course list is reloaded. */
    fun setIndicesReceived(value: Boolean) {
        if (value) getCoursesList()
    }

    fun setPageAttached(value: Boolean) {
        pageAttached = value
    }

    fun setSlidingLayerVisible(value: Boolean) {
        slidingLayerVisible.value = value
    }

    /** Whether the location-based country may update the profile's country. */
    fun setUpdateProfile(value: Boolean) {
        updateProfile = value
    }

    fun trackSlidingLayerSwipe() {
        AppLog.d(TAG, "sliding layer swiped away")
    }

    private fun frontendUrl(method: String) = context.getString(R.string.prod_frontend_url) + method

    private fun get(url: String, params: Map<String, String>): String? {
        val builder = url.toHttpUrlOrNull()?.newBuilder() ?: return null
        params.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        http.newCall(Request.Builder().url(builder.build()).get().build()).execute().use { response ->
            return if (response.isSuccessful) response.body?.string() else null
        }
    }

    companion object {
        private const val TAG = "HomeViewModel"
        private const val DIALOG_PAUSE_MS = 3L * 24 * 60 * 60 * 1000
    }
}
