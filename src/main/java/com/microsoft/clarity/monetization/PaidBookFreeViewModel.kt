/*
 * Holds the booking form's state in LiveData (step, task status, completion, confirmation, team
 * option, course id, message) and in plain fields for the answers and the context values the
 * setters receive. onNextClicked and onCloseAtFirstStep move between step 0 and step 1.
 * onBookClicked posts the form to the back end on the IO dispatcher. Back on the main thread it
 * sets either the completion and confirmation flags or the error message. Most setters only store
 * a value. Of those values, the request reads the course id, e-learning id, course name, product
 * type, lead page and the three UTM values.
 */
package com.microsoft.clarity.monetization

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.status.TaskStatus
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The newer booking (lead) flow of a course, in two steps: the learner's current pay (0), then the
 * aimed pay, the team size and name and phone (1); booking stores the lead on the back end (POST
 * looper create-lead, source "paid-book-free-call", the answers and the UTM values with it) and
 * shows the confirmation.
 */
class PaidBookFreeViewModel(private val context: Context, private val session: c) : ViewModel() {
    /**
     * setValue delivers each value to active observers at once, so both HIDE_KEYBOARD and LOADING
     * reach the screen even though they are set back to back.
     */
    private val taskStatus = MutableLiveData<TaskStatus?>()
    /**
     * Step 0 asks for the current pay; step 1 asks for everything else.
     */
    private val currentStep = MutableLiveData(0)
    private val bookingCompleted = MutableLiveData(false)
    private val confirmationVisible = MutableLiveData(false)
    private val selectedOption = MutableLiveData("")
    /**
     * 0 means unset, and the request then sends eLearningId instead: courseId 0 with eLearningId
     * 123 sends 123.
     */
    private val courseId = MutableLiveData(0)
    val message = MutableLiveData("")
    /**
     * Both amounts are sent as whole numbers through toLong, which truncates, so 450000.5f goes
     * out as 450000.
     */
    var currentAmount = 300000f
    var expectedAmount = 600000f
    /**
     * Name and phone are trimmed only when the request is built; the stored values keep their
     * spaces.
     */
    var name = ""
    var phone = ""

    private var eLearningId = 0
    private var skillupCourseId = -1
    private var courseName = ""
    private var categoryName: String? = null
    private var currentPercentage: String? = null
    private var monetizationCard: String? = null
    private var monetizationBannerMsg: String? = null
    private var bannerImageForHeader = ""
    private var bannerImageForEvents = ""
    private var bannerNumber = 1
    private var screenType = ""
    private var previousPage = ""
    private var productType = ""
    private var productName = ""
    private var leadPage = ""
    private var fromVideoPlayerNudge = false
    private var fromMyCourseTouchpoint = false
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var prevPage: String? = null

    fun getTaskStatus(): LiveData<TaskStatus?> = taskStatus
    fun getCurrentStep(): LiveData<Int> = currentStep
    fun isBookingCompleted(): LiveData<Boolean> = bookingCompleted
    fun isConfirmationVisible(): LiveData<Boolean> = confirmationVisible
    fun getSelectedOption(): MutableLiveData<String> = selectedOption
    fun getCourseId(): LiveData<Int> = courseId

    fun onNextClicked() {
        currentStep.value = 1
    }

    /** Books: stores the lead with the answers, then shows the confirmation. */
    fun onBookClicked() {
        taskStatus.value = TaskStatus.HIDE_KEYBOARD
        taskStatus.value = TaskStatus.LOADING
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                // runCatching turns any network, parsing or non-object failure into a null answer,
                // which then takes the error branch with the generic message.
                runCatching {
                    val body = FormBody.Builder()
                        .add("userId", session.getUserId())
                        .add("serverAccessKey", session.getServerAccessKey())
                        .add("source", "paid-book-free-call")
                        .add("courseId", (courseId.value?.takeIf { it != 0 } ?: eLearningId).toString())
                        .add("courseName", courseName)
                        .add("programType", productType)
                        .add("name", name.trim())
                        .add("phone", phone.trim())
                        .add("answers", "current=${currentAmount.toLong()};expected=${expectedAmount.toLong()};team=${selectedOption.value.orEmpty()}" +
                            ";leadPage=$leadPage;utm=${utmSource.orEmpty()}/${utmMedium.orEmpty()}/${utmCampaign.orEmpty()}")
                        .build()
                    // execute() blocks, so the call must stay inside withContext(Dispatchers.IO);
                    // use closes the response after its body is read.
                    OkHttpClient().newCall(Request.Builder().url(context.getString(R.string.prod_looper_url) + "create-lead")
                        .post(body).build()).execute().use { JsonParser.parseString(it.body?.string()).asJsonObject }
                }.getOrNull()
            }
            // The same status value follows both outcomes; which branch runs depends only on the
            // body's status field.
            taskStatus.value = TaskStatus.ERROR
            // A null answer, a missing status or any status other than 200 takes the else branch.
            if (answer?.get("status")?.asInt == 200) {
                message.value = ""
                bookingCompleted.value = true
                confirmationVisible.value = true
            } else {
                // The back end's msg is shown when present; otherwise something_went_wrong is
                // shown.
                message.value = answer?.get("msg")?.asString ?: context.getString(R.string.something_went_wrong)
            }
        }
    }

    fun onDoneClicked() {
        taskStatus.value = TaskStatus.FINISH
    }

    fun onCloseAfterBooking(fromButton: Boolean) {
        confirmationVisible.value = false
    }

    /**
     * Only the step goes back to 0; the answers already entered stay in their fields.
     */
    fun onCloseAtFirstStep(fromButton: Boolean) {
        currentStep.value = 0
    }

    fun setELearningId(value: Int) {
        eLearningId = value
    }
    fun setMonetizationCard(value: String?) {
        monetizationCard = value
    }
    fun setMonetizationBannerMsg(value: String?) {
        monetizationBannerMsg = value
    }
    fun setCurrentPercentage(value: String?) {
        currentPercentage = value
    }
    fun setCategoryName(value: String?) {
        categoryName = value
    }
    fun setFromVideoPlayerNudge(value: Boolean) {
        fromVideoPlayerNudge = value
    }
    fun setCourseName(value: String) {
        courseName = value
    }
    fun setBannerImageForHeader(value: String) {
        bannerImageForHeader = value
    }
    fun setBannerImageForEvents(value: String) {
        bannerImageForEvents = value
    }
    fun setScreenType(value: String) {
        screenType = value
    }
    fun setPreviousPage(value: String) {
        previousPage = value
    }
    fun setProductType(value: String) {
        productType = value
    }
    fun setProductName(value: String) {
        productName = value
    }
    fun setFromMyCourseTouchpoint(value: Boolean) {
        fromMyCourseTouchpoint = value
    }
    /**
     * This writes through LiveData.value, so it must be called on the main thread.
     */
    fun setCourseId(value: Int) {
        courseId.value = value
    }
    fun setSkillupCourseId(value: Int) {
        skillupCourseId = value
    }
    fun getSkillupCourseId() = skillupCourseId
    fun setUtmSource(value: String?) {
        utmSource = value
    }
    fun getUtmSource() = utmSource
    fun setUtmMedium(value: String?) {
        utmMedium = value
    }
    fun getUtmMedium() = utmMedium
    fun setUtmCampaign(value: String?) {
        utmCampaign = value
    }
    fun getUtmCampaign() = utmCampaign
    fun setPrevPage(value: String?) {
        prevPage = value
    }
    fun getPrevPage() = prevPage
    fun setBannerNumber(value: Int) {
        bannerNumber = value
    }
    fun setLeadPage(value: String) {
        leadPage = value
    }
}
