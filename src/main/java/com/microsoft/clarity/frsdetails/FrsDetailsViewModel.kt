package com.microsoft.clarity.frsdetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.microsoft.clarity.allresources.FrsItem
import com.microsoft.clarity.errorscreen.ErrorScreenData
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.utils.Constants
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One free resource's page: an article (marked read after its countdown), an e-book (its PDF) or a
 * webinar (the time left until it starts, ticking each second, and its registration).
 */
class FrsDetailsViewModel(private val context: Context, session: c) : ViewModel() {
    /** One thing for the screen to do. */
    class FrsEvent(
        val isCloseScreen: Boolean = false,
        val isLoadUrl: Boolean = false,
        val url: String? = null,
        val isShare: Boolean = false,
        val shareText: String? = null,
        val isHideLoader: Boolean = false,
        val isShowLoader: Boolean = false,
        val isRegisterWebinar: Boolean = false,
        val isOpenSharedArticle: Boolean = false,
        val isLoadPdf: Boolean = false
    )

    /** What the registration screen needs of the webinar. */
    class WebinarInfo(val id: String, val title: String, val imageUrl: String?, val category: String?)

    private val api = SupportApi(context, session)
    val events = MutableLiveData<FrsEvent>()
    val title = MutableLiveData("")
    val isWebinar = MutableLiveData(false)
    val webinarStatus = MutableLiveData("")
    val isRegistered = MutableLiveData(false)
    val hasRelated = MutableLiveData(false)
    val error = MutableLiveData<ErrorScreenData?>(null)
    val loading = MutableLiveData(true)
    private var details: JsonObject? = null
    private var sourcePage: String? = null
    private var widgetTitle: String? = null
    private var readContentId: String? = null
    private var startMillis = 0L
    private var ticker: Job? = null

    fun setSourcePage(page: String?) { sourcePage = page }
    fun getSourcePage(): String? = sourcePage
    fun setWidgetTitle(widget: String?) { widgetTitle = widget }
    fun getWidgetTitle(): String? = widgetTitle
    fun setLoading(shown: Boolean) { loading.value = shown }

    /** Reads the resource (by id, else by its second key) and loads its page, or its PDF for an e-book. */
    fun loadFrsDetails(frsIdNull: String, frsUrlNull: String, frsType: String?, title: String?) {
        this.title.value = title.orEmpty()
        if (details != null) return
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching { api.get("frs-details", "id" to frsIdNull.ifEmpty { frsUrlNull }) }.getOrNull()
            }
            if (answer?.get("status")?.asInt != 200) {
                events.value = FrsEvent(isHideLoader = true)
                error.value = ErrorScreenData(R.id.error_screen, "ERROR_SCREEN", context.getString(R.string.error_title),
                    answer?.get("msg")?.asString ?: context.getString(R.string.error_description), context.getString(R.string.try_again), 0, 0)
                return@launch
            }
            val data = answer.getAsJsonObject("data")
            details = data
            this@FrsDetailsViewModel.title.value = data.get("title").asString
            hasRelated.value = data.has("related")
            if (data.get("type").asString == Constants.ContentType.WEBINAR.value) {
                isWebinar.value = true
                isRegistered.value = data.get("registered").asBoolean
                startMillis = data.get("startMillis").asLong
                startTicker()
            }
            events.value = if (data.has("pdfUrl")) FrsEvent(isLoadPdf = true) else FrsEvent(isLoadUrl = true, url = data.get("url").asString)
        }
    }

    /** The webinar's status line: registered, or the days, hours, minutes and seconds left. */
    private fun startTicker() {
        ticker?.cancel()
        ticker = viewModelScope.launch {
            while (isActive) {
                val left = (startMillis - System.currentTimeMillis()).coerceAtLeast(0) / 1000
                val countdown = context.getString(R.string.frs_webinar_starts_in, left / 86400, left / 3600 % 24, left / 60 % 60, left % 60)
                webinarStatus.value = if (isRegistered.value == true) context.getString(R.string.frs_webinar_registered, countdown) else countdown
                if (left == 0L) break
                delay(1000)
            }
        }
    }

    /** An e-book's PDF: the WebView's download of it goes to the download manager. */
    fun getPdfWebUrl(): String? = details?.get("pdfUrl")?.asString

    /** The article the user has read (its countdown ran out), for the caller's result. */
    fun getReadArticleContentId(): String? = readContentId

    fun getSharedArticle(): FrsItem? = details?.getAsJsonObject("related")?.let { FrsItem.of(it) }

    fun getWebinarInfo(): WebinarInfo? = details?.takeIf { isWebinar.value == true }?.let {
        WebinarInfo(it.get("slug").asString, it.get("title").asString, null, it.get("topic")?.asString)
    }

    fun showError(errorScreenData: ErrorScreenData) { error.value = errorScreenData }

    fun onPageLoaded() { events.value = FrsEvent(isHideLoader = true) }

    /** The article stayed open for its countdown: it counts as read. */
    fun onCountdownFinished() { readContentId = details?.get("id")?.asString }

    fun onWebinarRegistered() {
        isRegistered.value = true
        startTicker()
    }

    /** The user left the registration without registering: the footer stays as it was. */
    fun onWebinarCancelled() {}

    fun onPause() { ticker?.cancel() }

    fun onResume() { if (isWebinar.value == true) startTicker() }

    /** The footer's register button. */
    fun registerWebinar() { if (isRegistered.value != true) events.value = FrsEvent(isRegisterWebinar = true) }

    fun share() {
        val data = details ?: return
        events.value = FrsEvent(isShare = true, shareText = data.get("title").asString + "\n" + data.get("url").asString)
    }

    fun openRelated() { events.value = FrsEvent(isOpenSharedArticle = true) }

    fun close() { events.value = FrsEvent(isCloseScreen = true) }
}
