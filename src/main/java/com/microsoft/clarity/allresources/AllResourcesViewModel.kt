package com.microsoft.clarity.allresources

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.utils.Constants
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A category's free resources of one kind, read page by page from the back end; a tap opens the
 * resource, or the registration of a webinar the user has not registered for.
 */
class AllResourcesViewModel(private val context: Context, session: c) : ViewModel() {
    /** One thing for the screen to do. */
    class ResourceEvent(
        val isLoading: Boolean = false,
        val isCompleted: Boolean = false,
        val isOpenDetail: Boolean = false,
        val isOpenWebinarRegistration: Boolean = false,
        val isUpdateItem: Boolean = false,
        val hasError: Boolean = false,
        private val message: String = ""
    ) {
        fun getErrorMessage(): String = message
    }

    private val api = SupportApi(context, session)
    private val event = MutableLiveData<ResourceEvent>()
    val items = MutableLiveData<List<FrsItem>>(emptyList())
    private var categoryId = -1
    private var categoryTitle: String? = null
    private var frsType: String? = Constants.FrsType.ARTICLE.value
    private var page = 0
    private var lastPage = false
    private var loading = false
    private var selected: FrsItem? = null
    private var updatedPosition = 0

    fun getResourceEvent(): LiveData<ResourceEvent> = event
    fun setCategoryId(id: Int) { categoryId = id }
    fun getCategoryId() = categoryId
    fun setCategoryTitle(title: String) { categoryTitle = title }
    fun getCategoryTitle(): String? = categoryTitle
    fun setFrsType(type: String) { frsType = type }
    fun getFrsType(): String? = frsType
    fun isLastPage() = lastPage
    fun getItemCount() = items.value.orEmpty().size
    fun getUpdatedItemPosition() = updatedPosition

    /** Reads the first page (once; a re-created screen keeps what was read). */
    fun fetchResources() {
        if (page == 0) loadNextPage()
    }

    /** Reads the page after the last one read and appends it. */
    fun loadNextPage() {
        if (loading || lastPage) return
        loading = true
        event.value = ResourceEvent(isLoading = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching { api.get("frs-resources", "type" to frsType.orEmpty(), "categoryId" to "$categoryId", "page" to "${page + 1}") }.getOrNull()
            }
            loading = false
            if (answer?.get("status")?.asInt != 200) {
                event.value = ResourceEvent(hasError = true, message = answer?.get("msg")?.asString ?: context.getString(R.string.error_occurred))
                return@launch
            }
            val data = answer.getAsJsonObject("data")
            page = data.get("page").asInt
            lastPage = data.get("isLastPage").asBoolean
            items.value = items.value.orEmpty() + data.getAsJsonArray("items").map { FrsItem.of(it as JsonObject) }
            event.value = ResourceEvent(isCompleted = true)
        }
    }

    /** A tapped row: a webinar not yet registered for opens its registration, anything else its page. */
    fun onItemClicked(item: FrsItem) {
        selected = item
        val webinar = item.type == Constants.FrsType.WEBINAR.value
        event.value = if (webinar && !item.registered) ResourceEvent(isOpenWebinarRegistration = true) else ResourceEvent(isOpenDetail = true)
    }

    fun getSelectedSlug(): String? = selected?.slug
    fun getSelectedId(): String? = selected?.id
    fun getSelectedTitle(): String? = selected?.title
    fun getSelectedTopic(): String? = selected?.topic
    fun getSelectedType(): String? = selected?.type
    fun getSelectedWebinarId(): String? = selected?.id

    /** Marks the webinar (id or slug) registered and scrolls to it. */
    fun onWebinarRegistered(categoryId: Int, webinarId: String) {
        val list = items.value.orEmpty()
        val index = list.indexOfFirst { it.id == webinarId || it.slug == webinarId }
        if (index < 0) return
        items.value = list.mapIndexed { i, item -> if (i == index) item.copy(registered = true) else item }
        updatedPosition = index
        event.value = ResourceEvent(isUpdateItem = true)
    }
}
