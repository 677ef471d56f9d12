/*
 * Keeps the Master's/PG programme screen's state across configuration changes. Launch details live
 * in plain fields behind getters and setters, and one-shot view events go out through LiveData. A
 * page-load failure is only recorded; the reload event waits for the next onArgumentsReceived
 * call, so the two calls must come in that order.
 */
package com.mobile.newArch.module.pre_sales.master_pg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mobile.newArch.module.common.model.ProgramType
import com.mobile.newArch.module.pre_sales.master_pg.model.LoadingState
import com.mobile.newArch.module.pre_sales.master_pg.model.ViewEvent

/**
 * The Master's/PG programme page: the programme's page URL and details from the launch, whether
 * the page is loading, and the request-callback button, which opens the callback form.
 */
class MasterAndPGViewModel : ViewModel() {
    /**
     * Each ViewEvent sets one flag, and a new value replaces the previous one, so an observer that
     * is not active sees only the latest event.
     */
    private val viewEvent = MutableLiveData<ViewEvent>()
    private val loadingState = MutableLiveData<LoadingState>()
    /**
     * Starts as MASTER so the screen has a programme type before setProgramType runs.
     */
    private val programType = MutableLiveData(ProgramType.MASTER)
    private var url = ""
    private var courseId = 0
    private var courseName = ""
    private var categoryId = 0
    private var categoryName = ""
    private var courseRating = 0f
    /**
     * Set by onPageLoadError and cleared by onArgumentsReceived; it is the only link between the
     * two.
     */
    private var loadFailed = false

    fun getViewEvent(): LiveData<ViewEvent> = viewEvent
    fun getLoadingState(): MutableLiveData<LoadingState> = loadingState

    /** The arguments are in: a page that failed before is loaded again. */
    fun onArgumentsReceived() {
        if (loadFailed) {
            // Cleared before the event is posted, so one failure yields one reload even if
            // arguments arrive again.
            loadFailed = false
            viewEvent.value = ViewEvent(reloadPage = true)
        }
    }

    fun onRequestCallbackClicked() {
        // Only raises the event; the screen opens the callback form.
        viewEvent.value = ViewEvent(showRequestDialog = true)
    }

    fun onPageLoadError() {
        loadFailed = true
    }

    fun getUrl() = url
    fun setUrl(value: String) {
        url = value
    }
    fun getCourseId() = courseId
    fun setCourseId(value: Int) {
        courseId = value
    }
    fun getCourseName() = courseName
    fun setCourseName(value: String) {
        courseName = value
    }
    /**
     * Falls back to MASTER when the LiveData holds null.
     */
    fun getProgramType(): ProgramType = programType.value ?: ProgramType.MASTER
    fun setProgramType(value: String) {
        programType.value = ProgramType.of(value)
    }
    fun getCategoryId() = categoryId
    fun setCategoryId(value: Int) {
        categoryId = value
    }
    fun getCategoryName() = categoryName
    fun setCategoryName(value: String) {
        categoryName = value
    }
    fun getCourseRating() = courseRating
    fun setCourseRating(value: Float) {
        courseRating = value
    }
}
