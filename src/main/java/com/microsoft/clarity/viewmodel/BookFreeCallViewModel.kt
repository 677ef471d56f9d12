/*
 * Drives the form through the step LiveData. onNextClicked moves one step on, while the screen
 * writes the amounts, name and phone into the public vars, and the setters store course details.
 * onBookClicked hides the keyboard and shows a loader. It then posts the form on the IO dispatcher
 * and, back on the main thread, either jumps to step 4 or puts an error into message. callState
 * carries commands to the screen (keyboard, loader, finish, close).
 */
package com.microsoft.clarity.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.state.BookFreeCallState
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The "book a free call" flow of a course, in steps: the learner's current pay (1), the pay they
 * aim for (2), then name and phone (3); booking stores the lead on the back end (POST looper
 * create-lead, source "book-free-call", the answers with it) and shows the thank-you step (4).
 */
class BookFreeCallViewModel(private val context: Context, private val session: c) : ViewModel() {
    private val callState = MutableLiveData<BookFreeCallState?>()
    val step = MutableLiveData(1)
    val message = MutableLiveData("")
    /**
     * Starting amounts, sent as whole numbers, so 300000f goes out as "current=300000".
     */
    var currentAmount = 300000f
    var expectedAmount = 600000f
    var name = ""
    var phone = ""

    private var eLearningId = 0
    private var monetizationCard: String? = null
    private var monetizationEmiImage: String? = null
    private var monetizationBannerMsg: String? = null
    private var currentPercentage: String? = null
    private var categoryName: String? = null
    private var courseName: String? = null

    fun getCallState(): LiveData<BookFreeCallState?> = callState

    fun onNextClicked() {
        // A null step counts as 1, so the first tap gives 2. Nothing here caps the value.
        step.value = (step.value ?: 1) + 1
    }

    /** Books the call: stores the lead with the answers, then thanks the learner. */
    fun onBookClicked() {
        // setValue dispatches at once to active observers, so both commands reach the screen in
        // order. An observer attached later sees only the last one.
        callState.value = BookFreeCallState.HIDE_KEYBOARD
        callState.value = BookFreeCallState.SHOW_LOADER
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                // Any failure, such as a network error or a missing or non-JSON body, turns into a
                // null answer and lands in the error branch.
                runCatching {
                    val body = FormBody.Builder()
                        .add("userId", session.getUserId())
                        .add("serverAccessKey", session.getServerAccessKey())
                        .add("source", "book-free-call")
                        .add("courseId", eLearningId.toString())
                        .add("courseName", courseName.orEmpty())
                        .add("programType", categoryName.orEmpty())
                        .add("name", name.trim())
                        .add("phone", phone.trim())
                        .add("answers", "current=${currentAmount.toLong()};expected=${expectedAmount.toLong()};progress=${currentPercentage.orEmpty()}")
                        .build()
                    // The URL is the prod_looper_url string plus "create-lead". execute() blocks,
                    // which is why this runs on Dispatchers.IO, and use closes the response.
                    OkHttpClient().newCall(Request.Builder().url(context.getString(R.string.prod_looper_url) + "create-lead")
                        .post(body).build()).execute().use { JsonParser.parseString(it.body?.string()).asJsonObject }
                }.getOrNull()
            }
            // viewModelScope resumes on the main thread, and the loader is hidden in both
            // outcomes.
            callState.value = BookFreeCallState.HIDE_LOADER
            // Success depends only on the "status" field of the JSON body being 200. The HTTP code
            // is not checked.
            if (answer?.get("status")?.asInt == 200) {
                message.value = ""
                step.value = 4
            } else {
                // The step stays unchanged, so the learner can book again.
                message.value = answer?.get("msg")?.asString ?: context.getString(R.string.something_went_wrong)
            }
        }
    }

    fun onDoneClicked() {
        callState.value = BookFreeCallState.FINISH
    }

    fun onBackPressed() {
        callState.value = BookFreeCallState.CLOSE
    }

    /**
     * These values are read only when onBookClicked builds the form, so they must be set before
     * booking.
     */
    fun setELearningId(value: Int) {
        eLearningId = value
    }
    fun setMonetizationCard(value: String?) {
        monetizationCard = value
    }
    fun setMonetizationEmiImage(value: String?) {
        monetizationEmiImage = value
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
    fun setCourseName(value: String?) {
        courseName = value
    }
}
