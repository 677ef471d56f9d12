package com.microsoft.clarity.z70

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.login.LoginParams
import com.microsoft.clarity.d80.a
import com.microsoft.clarity.d80.b
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.vr.g
import com.mobile.newArch.module.pre_sales.course.repository.CoursePageRepository
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The FAQ screen of a course: loads the course's questions from its sales page, and on Enrol
 * sends a signed-out learner to sign in, enrols in a free course after the learner confirms (the
 * screen then returns the enrolled course), or opens the plans of a paid one.
 */
class r(private val context: Context, session: c) : ViewModel() {

    private val repository = CoursePageRepository(context, session)
    private val screenEvent = MutableLiveData<a?>()
    private val progressEvent = MutableLiveData<b?>()
    val faqs = MutableLiveData<List<g.Faq>>(emptyList())
    val enrolText = MutableLiveData("")

    private var course: g? = null
    private var courseModel: com.microsoft.clarity.qr.a? = null
    private var referralInfo: com.microsoft.clarity.vq.b? = null
    private var courseId = -1
    private var widgetTitle = ""
    private var enrolAfterLogin = false

    fun d8(): LiveData<a?> = screenEvent
    fun U7(): LiveData<b?> = progressEvent

    /** Loads the questions of course [id] (GET looper course-page). */
    fun l8(id: Int, isFree: Boolean) {
        courseId = id
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { repository.coursePage(id) }
            if (answer?.get("status")?.asInt != 200) {
                screenEvent.value = a.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.course_page_not_loaded))
                return@launch
            }
            val loaded = repository.toCourse(answer.getAsJsonObject("data"))
            course = loaded
            faqs.value = loaded.faqs
            enrolText.value = context.getString(
                if (loaded.isFree || loaded.isPurchased) R.string.course_page_enrol else R.string.course_page_buy
            )
            if (enrolAfterLogin) {
                enrolAfterLogin = false
                onEnrolClicked()
            }
        }
    }

    /** Enrol: signed out, sign in first; a free course is confirmed, a paid one goes to its plans. */
    fun onEnrolClicked() {
        val loaded = course ?: return
        when {
            loaded.isPurchased -> {
                courseModel = com.microsoft.clarity.qr.a(loaded.id, loaded.elearningId, loaded.name)
                screenEvent.value = a.of('d')
            }
            !repository.isSignedIn() -> screenEvent.value = a.of('i')
            loaded.isFree -> screenEvent.value = a.of('j')
            else -> screenEvent.value = a.of('c')
        }
    }

    fun onDropQueryClicked() {
        screenEvent.value = a.of('l')
    }

    fun onInfoClicked() {
        screenEvent.value = a.of('s')
    }

    /** The learner confirmed: enrols in the free course (POST looper enrol-free-course), then the screen returns it. */
    fun Q7() {
        val loaded = course ?: return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { repository.enrolFree(loaded.id) }
            progressEvent.value = b(false)
            if (answer?.get("status")?.asInt == 200) {
                course = loaded.copy(isPurchased = true)
                courseModel = com.microsoft.clarity.qr.a(loaded.id, loaded.elearningId, loaded.name)
                screenEvent.value = a.of('d')
            } else {
                screenEvent.value = a.snackbar(answer?.get("msg")?.asString ?: context.getString(R.string.course_page_not_loaded))
            }
        }
    }

    /** Signed in: the questions are loaded again for the learner, then the enrolment goes on. */
    fun C7() {
        enrolAfterLogin = true
        l8(courseId, course?.isFree ?: false)
    }

    /** The plan screen enrolled the learner in the free course [model]. */
    fun n8(model: com.microsoft.clarity.qr.a) {
        courseModel = model
    }

    /** The purchase changed on the plan screen: the course is loaded again. */
    fun z8() {
        l8(courseId, course?.isFree ?: false)
    }

    fun g0(expiryUpdated: Boolean) {
        if (expiryUpdated) z8()
    }

    fun v8() {}
    fun o8(title: String) {
        widgetTitle = title
    }
    fun D(info: com.microsoft.clarity.vq.b?) {
        referralInfo = info
    }

    fun i0(): g? = course
    fun Z7(): g? = course
    fun P7() = courseModel
    fun Y7() = referralInfo
    fun a8(): com.microsoft.clarity.xq.i? = null
    fun K7() = ""
    fun X7() = ""
    fun B() = LoginParams(source = "pre sales", courseId = courseId, courseName = course?.name)
}
