package com.microsoft.clarity.z60

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.login.LoginParams
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.vr.g
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment
import com.mobile.newArch.module.pre_sales.course.repository.CoursePageRepository
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The course sales page: loads the course's page from the back end (its tabs: overview,
 * curriculum, FAQs), and on Enrol sends a signed-out learner to sign in, enrols in a free course
 * after the learner confirms, opens the plans of a paid one, or opens a course already bought.
 */
class u(private val context: Context, session: c) : ViewModel() {

    private val repository = CoursePageRepository(context, session)
    private val screenEvent = MutableLiveData<b?>()
    private val progressEvent = MutableLiveData<a?>()
    private val overviewSeen = MutableLiveData(false)
    private val faqsSeen = MutableLiveData(false)
    val courseTitle = MutableLiveData("")
    val enrolText = MutableLiveData("")

    private var course: g? = null
    private var courseModel: com.microsoft.clarity.qr.a? = null
    private var scratchCard: com.microsoft.clarity.xq.i? = null
    private var courseId = -1
    private var isFreeCourse = false
    private var skillupCourseId = 0
    private var prevPage = ""
    private var widgetTitle = ""
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var currentPage = 0
    private var tabsRestored = false
    private var enrolAfterLogin = false
    private var cartUrl = ""

    fun X8(): LiveData<b?> = screenEvent
    fun r8(): LiveData<a?> = progressEvent

    /** Loads the page of course [id] (GET looper course-page). */
    fun k9(id: Int, isFree: Boolean) {
        courseId = id
        isFreeCourse = isFree
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { repository.coursePage(id) }
            screenEvent.value = b.of('y')
            if (answer?.get("status")?.asInt != 200) {
                screenEvent.value = b.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.course_page_not_loaded))
                return@launch
            }
            val loaded = repository.toCourse(answer.getAsJsonObject("data"))
            course = loaded
            isFreeCourse = loaded.isFree
            courseTitle.value = loaded.name
            enrolText.value = context.getString(
                when {
                    loaded.isPurchased -> R.string.course_page_go_to_course
                    loaded.isFree -> R.string.course_page_enrol
                    else -> R.string.course_page_buy
                }
            )
            screenEvent.value = b.tabs(loaded.faqs.isNotEmpty())
            if (enrolAfterLogin) {
                enrolAfterLogin = false
                onEnrolClicked()
            }
        }
    }

    /** The pages of the tabs: overview with highlights, curriculum, and the FAQs when there are any. */
    fun Y8(): List<List<Bundle>> {
        val loaded = course ?: return emptyList()
        val pages = mutableListOf(
            listOf(LmsListFragment.row(loaded.overview)) + loaded.highlights.map { LmsListFragment.row(it) },
            loaded.curriculum.mapIndexed { i, topic -> LmsListFragment.row("${i + 1}. $topic") }
        )
        if (loaded.faqs.isNotEmpty()) pages += loaded.faqs.map { LmsListFragment.row(it.question, it.answer) }
        return pages
    }

    /**
     * Enrol: a bought course opens; signed out, sign in first; a free course is confirmed, a paid
     * one goes to its plans, or with a single plan straight to the checkout of that plan's cart.
     */
    fun onEnrolClicked() {
        val loaded = course ?: return
        when {
            loaded.isPurchased -> {
                courseModel = courseModel ?: com.microsoft.clarity.qr.a(loaded.id, loaded.elearningId, loaded.name)
                screenEvent.value = b.of('f')
            }
            !repository.isSignedIn() -> screenEvent.value = b.of('l')
            loaded.isFree -> screenEvent.value = b.of('o')
            loaded.tiers.size == 1 -> openCheckout(loaded, loaded.tiers[0].tierId)
            else -> screenEvent.value = b.of('e')
        }
    }

    /** Opens a cart for the plan (POST looper create-cart); the checkout then opens its page. */
    private fun openCheckout(loaded: g, tierId: String) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { repository.createCart(loaded.id, tierId) }
            val url = answer?.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("data")?.get("cartUrl")?.asString
            if (url != null) {
                cartUrl = url
                screenEvent.value = b.of('h')
            } else {
                screenEvent.value = b.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.course_page_not_loaded))
            }
        }
    }

    fun onPlansClicked() {
        if (course != null) screenEvent.value = b.of('e')
    }

    fun onFaqClicked() {
        screenEvent.value = b.of('B')
    }

    fun onShareClicked() {
        screenEvent.value = b.share("course/$courseId")
    }

    fun onInfoClicked() {
        screenEvent.value = b.of('u')
    }

    fun onDropQueryClicked() {
        screenEvent.value = b.of('q')
    }

    /** The learner confirmed the enrolment: enrols in the free course (POST looper enrol-free-course). */
    fun i8() {
        val loaded = course ?: return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { repository.enrolFree(loaded.id) }
            progressEvent.value = a(false)
            if (answer?.get("status")?.asInt == 200) {
                Q2(loaded.id, true, false)
                screenEvent.value = b.of('f')
            } else {
                screenEvent.value = b.of('b')
                screenEvent.value = b.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.course_page_not_loaded))
            }
        }
    }

    /** Signed in: the page is loaded again for the learner, then the enrolment goes on. */
    fun L7() {
        enrolAfterLogin = true
        k9(courseId, isFreeCourse)
    }

    /** Course [id] is bought (or enrolled): the page opens it from now on. */
    fun Q2(id: Int, purchased: Boolean, expired: Boolean) {
        val loaded = course ?: return
        if (id != loaded.id || !purchased || expired) return
        course = loaded.copy(isPurchased = true)
        courseModel = courseModel ?: com.microsoft.clarity.qr.a(loaded.id, loaded.elearningId, loaded.name)
        enrolText.value = context.getString(R.string.course_page_go_to_course)
    }

    /** The purchase changed elsewhere: the page is loaded again. */
    fun V9() {
        k9(courseId, isFreeCourse)
    }

    fun g0(expiryUpdated: Boolean) {
        if (expiryUpdated) V9()
    }

    /** No course to show. */
    fun h() {
        screenEvent.value = b.snackbar(context.getString(R.string.course_page_not_loaded))
    }

    fun o9(model: com.microsoft.clarity.qr.a) {
        courseModel = model
    }

    fun A(info: com.microsoft.clarity.xq.i?) {
        scratchCard = info
    }

    fun i0(): g? = course
    fun h8() = courseModel
    fun F8() = scratchCard
    fun s5() = courseId
    fun G8() = courseId
    fun y() = courseModel?.elearningId ?: courseId
    fun B() = LoginParams(source = "pre sales", courseId = courseId, courseName = course?.name)
    fun i9() = repository.isSignedIn()
    fun T7() = "course"
    fun A8() = enrolText.value.orEmpty()
    fun p8() = context.getString(R.string.prod_frontend_url)
    fun W7() = cartUrl
    fun C8(): com.microsoft.clarity.vq.b? = course?.referralLink?.let { com.microsoft.clarity.vq.b(it) }
    fun D8(): String? = course?.referralCode

    /** Whether leaving the page goes to home: only when it was opened from outside the app's screens. */
    fun X7() = prevPage == "PREV_IS_LINK"
    fun V3() = prevPage == "PREV_IS_UPGRADE"
    fun J7() {}
    fun L9() {}

    fun x8() = overviewSeen
    fun E8() = faqsSeen
    // The tabs' page views (overview, curriculum, FAQs): the pager reports them through U9.
    fun N9() {}
    fun Q9() {}
    fun O9() {}
    fun U9(page: Int) {
        currentPage = page
    }
    fun r9(restored: Boolean) {
        tabsRestored = restored
    }

    fun U8() = utmSource
    fun T8() = utmMedium
    fun S8() = utmCampaign
    fun y8() = prevPage
    fun u9(value: String?) {
        utmSource = value
    }
    fun t9(value: String?) {
        utmMedium = value
    }
    fun s9(value: String?) {
        utmCampaign = value
    }
    fun q9(value: Int) {
        skillupCourseId = value
    }
    fun p9(value: String) {
        prevPage = value
    }
    fun v9(value: String) {
        widgetTitle = value
    }
}
