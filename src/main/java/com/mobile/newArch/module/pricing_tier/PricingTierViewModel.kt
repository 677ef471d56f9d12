/*
 * Drives the plan screen. loadCourse fills tiers, selectedTierId and the course model from the
 * back end; onContinueClicked branches on session.Y(), the free flag and the chosen tier;
 * setCoursePurchased confirms a checkout. Network calls run on Dispatchers.IO inside
 * viewModelScope, and results are written back on the main thread as b screen events, a progress
 * events and LiveData. cartUrl joins the steps: onContinueClicked stores it, and
 * setCoursePurchased reads the cart id out of it.
 */
package com.mobile.newArch.module.pricing_tier

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.login.LoginParams
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.q80.a
import com.microsoft.clarity.q80.b
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The plan choice of a course: loads the course's plans from the back end, keeps the chosen one,
 * and on Continue sends a signed-out user to sign in, enrols in a free course, or opens a cart for
 * the chosen plan and hands its checkout URL to the screen. A course counts as bought only when
 * the back end reports its cart paid.
 */
class PricingTierViewModel(private val context: Context, private val session: c) : ViewModel() {

    class SalesFlow {
        enum class Stage { PRE_SALES, POST_SALES }
    }

    /** One plan of the course. */
    data class Tier(val id: String, val name: String, val price: Int)

    /** The course as the plan screen knows it. */
    data class CourseModel(val courseId: Int, val name: String, val isFree: Boolean, val currency: String, val isPurchased: Boolean)

    private val screenEvent = MutableLiveData<b?>()
    private val progressEvent = MutableLiveData<a?>()
    /**
     * Starts empty so getFinalPrice and the list have a value before loading.
     */
    val tiers = MutableLiveData<List<Tier>>(emptyList())
    val selectedTierId = MutableLiveData<String?>(null)
    val courseHeading = MutableLiveData("")

    private var courseModel: CourseModel? = null
    /**
     * -1 means no course loaded yet; getEntityId turns it into null.
     */
    private var courseId = -1
    private var courseName = ""
    private var salesStage: SalesFlow.Stage? = null
    private var trackCourseProperties = LoginParams()
    private var oslDuration = ""
    private var oslProgress = -1
    private var triggerPage = ""
    private var hasLvc = false
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var skillupCourseId = 0
    private var purchaseStatus = false
    private var cartUrl = ""
    private var coursePurchased = false

    /**
     * Shared by get and post; each call waits up to 15 seconds to connect and 15 to read.
     */
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    fun getScreenEvent(): LiveData<b?> = screenEvent
    fun getProgressEvent(): LiveData<a?> = progressEvent

    /** No single course: there are no plans to show. */
    fun fetchPricing() {
        // Two setValue calls in a row reach active observers one by one; an inactive observer gets
        // only the snackbar.
        screenEvent.value = b.of('i')
        screenEvent.value = b.snackbar(context.getString(R.string.pricing_tier_no_course))
    }

    /** Loads the plans of the course (GET looper course-pricing). */
    fun loadCourse(id: Int) {
        courseId = id
        viewModelScope.launch {
            // runCatching turns any network or parse exception into null, and only an answer whose
            // status field is 200 yields its data object.
            val data = withContext(Dispatchers.IO) {
                runCatching { get("course-pricing", "courseId" to id.toString()) }.getOrNull()
            }?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("data")
            // Emitted whether or not loading succeeded, before the result is handled.
            screenEvent.value = b.of('i')
            if (data == null) {
                screenEvent.value = b.snackbar(context.getString(R.string.pricing_tier_not_loaded))
                return@launch
            }
            courseModel = CourseModel(id, data.get("name").asString, data.get("isFree").asBoolean,
                data.get("currency").asString, data.get("isPurchased").asBoolean)
            courseName = data.get("name").asString
            courseHeading.value = courseName
            tiers.value = data.getAsJsonArray("tiers").map {
                val tier = it.asJsonObject
                Tier(tier.get("id").asString, tier.get("name").asString, tier.get("price").asInt)
            }
            // A plan chosen earlier survives a reload. Otherwise the first plan is preselected;
            // with no plans it stays null.
            if (selectedTierId.value == null) selectedTierId.value = tiers.value?.firstOrNull()?.id
        }
    }

    fun selectTier(id: String) {
        selectedTierId.value = id
    }

    /** Continue: sign in first; a free course is enrolled; a paid one opens a cart for the chosen plan. */
    fun onContinueClicked() {
        // Before loadCourse has succeeded, Continue does nothing.
        val course = courseModel ?: return
        // Checked before the free flag, so a free course also needs session.Y() to hold.
        if (!session.Y()) {
            screenEvent.value = b.of('f')
            return
        }
        if (course.isFree) {
            enrolFree(course)
            return
        }
        val tier = selectedTierId.value
        if (tier == null) {
            screenEvent.value = b.snackbar(context.getString(R.string.pricing_tier_choose_plan))
            return
        }
        // Progress is switched off again after the call whether it succeeded or not.
        progressEvent.value = a(true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    post("create-cart", "courseId" to course.courseId.toString(), "tierId" to tier)
                }.getOrNull()
            }
            progressEvent.value = a(false)
            if (answer?.get("status")?.asInt == 200) {
                // Stored for getCartUrl and for the later cart-id lookup in setCoursePurchased.
                cartUrl = answer.getAsJsonObject("data").get("cartUrl").asString
                screenEvent.value = b.of('e')
            } else {
                // The back end's msg text is shown when present, otherwise the generic not-loaded
                // text.
                screenEvent.value = b.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.pricing_tier_not_loaded))
            }
        }
    }

    private fun enrolFree(course: CourseModel) {
        // Emitted before the call starts; on failure b.of('b') follows, on success b.of('d').
        screenEvent.value = b.of('g')
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching { post("enrol-free-course", "courseId" to course.courseId.toString()) }.getOrNull()
            }
            if (answer?.get("status")?.asInt == 200) {
                // Only courseModel changes here; coursePurchased is left as it was.
                courseModel = course.copy(isPurchased = true)
                screenEvent.value = b.of('d')
            } else {
                screenEvent.value = b.of('b')
                screenEvent.value = b.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.pricing_tier_not_loaded))
            }
        }
    }

    fun onLoginSuccess() {
        // Runs the Continue flow again, so after sign-in it continues from the session check.
        onContinueClicked()
    }

    fun onScreenResumed() {
    }

    /**
     * After a checkout reported success: the course counts as bought only when the back end has
     * the cart paid (GET looper cart-status), which also records the enrolment there; the screen
     * has already returned PAYMENT_SUCCESS to its caller.
     */
    fun setCoursePurchased(id: Int, purchased: Boolean) {
        // The cart id is the digits after cartId/ in cartUrl: a URL ending in .../cartId/4521/
        // gives 4521. With no match, nothing further happens.
        val cartId = Regex("cartId/(\\d+)").find(cartUrl)?.groupValues?.get(1) ?: return
        // Ignored when the checkout did not succeed or concerns another course than the one
        // loaded.
        if (!purchased || id != courseId) return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { get("cart-status", "cartId" to cartId) }.getOrNull() }
            // Any other status, or a failed call, leaves both purchase markers unchanged, and no
            // event is emitted.
            if (answer?.getAsJsonObject("data")?.get("paymentStatus")?.asString == "paid") {
                coursePurchased = true
                courseModel = courseModel?.copy(isPurchased = true)
            }
        }
    }

    fun isCoursePurchased() = coursePurchased
    fun getCartUrl() = cartUrl
    /**
     * The chosen plan's price as text: with plans t1 at 499 and t2 at 999 and t2 chosen, this
     * gives "999"; with no matching plan, it gives an empty string.
     */
    fun getFinalPrice(): String = tiers.value?.firstOrNull { it.id == selectedTierId.value }?.price?.toString() ?: ""
    fun getCourseId() = courseId
    /**
     * The loaded name, or the name set from outside before loading.
     */
    fun getCourseTitle(): String? = courseModel?.name ?: courseName
    fun getCourseModel(): CourseModel? = courseModel
    fun getEntityId(): Int? = courseId.takeIf { it != -1 }
    fun setCourseName(name: String) {
        courseName = name
        // Also updates the heading the screen observes.
        courseHeading.value = name
    }
    fun getSalesStage() = salesStage
    fun setSalesStage(stage: SalesFlow.Stage) {
        salesStage = stage
    }
    fun getTrackCourseProperties() = trackCourseProperties
    fun setTrackCourseProperties(params: LoginParams) {
        trackCourseProperties = params
    }
    fun getOslDuration() = oslDuration
    fun setOslDuration(value: String) {
        oslDuration = value
    }
    fun getOslProgress() = oslProgress
    fun setOslProgress(value: Int) {
        oslProgress = value
    }
    fun getTriggerPage() = triggerPage
    fun setTriggerPage(value: String) {
        triggerPage = value
    }
    fun getHasLvc() = hasLvc
    fun setHasLvc(value: Boolean) {
        hasLvc = value
    }
    fun getUtmSource() = utmSource
    fun setUtmSource(value: String?) {
        utmSource = value
    }
    fun getUtmMedium() = utmMedium
    fun setUtmMedium(value: String?) {
        utmMedium = value
    }
    fun getUtmCampaign() = utmCampaign
    fun setUtmCampaign(value: String?) {
        utmCampaign = value
    }
    fun setSkillupCourseId(value: Int) {
        skillupCourseId = value
    }
    fun setPurchaseStatus(value: Boolean) {
        purchaseStatus = value
    }

    private fun looper(endpoint: String) = context.getString(R.string.prod_looper_url) + endpoint

    /** GET looper [endpoint] with the user's id and key (when signed in) and [params]. */
    private fun get(endpoint: String, vararg params: Pair<String, String>): JsonObject? {
        // An unparsable URL yields null rather than an exception.
        val builder = looper(endpoint).toHttpUrlOrNull()?.newBuilder() ?: return null
        if (session.Y()) {
            // addQueryParameter appends, so these come before the caller's params in the query.
            builder.addQueryParameter("userId", session.getUserId())
            builder.addQueryParameter("serverAccessKey", session.getServerAccessKey())
        }
        params.forEach { builder.addQueryParameter(it.first, it.second) }
        // The HTTP status code is not checked; callers judge the answer by its JSON status. An
        // empty body yields null, and use closes the response.
        http.newCall(Request.Builder().url(builder.build()).get().build()).execute().use { response ->
            return JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
        }
    }

    /** POST looper [endpoint] with the user's id and key and [params]. */
    private fun post(endpoint: String, vararg params: Pair<String, String>): JsonObject? {
        // Unlike get, the user's id and key are always sent, regardless of session.Y().
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
        params.forEach { body.add(it.first, it.second) }
        // Request.Builder.url throws on a malformed URL; the callers' runCatching turns that into
        // null.
        http.newCall(Request.Builder().url(looper(endpoint)).post(body.build()).build()).execute().use { response ->
            return JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
        }
    }
}
