/*
 * Keeps one "selected" flag and one item list per resource kind. The screen sets a tab's flag, and
 * the view model observes every flag forever from init. The first true value calls load, which
 * fetches "frs-popular" for that kind on the IO dispatcher and publishes the parsed items into
 * that kind's list. state reports loading before each fetch and loaded after it. The requested set
 * stops repeat fetches unless one failed, and onCleared removes the observers.
 */
package com.microsoft.clarity.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.microsoft.clarity.allresources.FrsItem
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.utils.Constants
import com.mobile.newArch.module.frs.popular_resource.fragment.PopularTabFragment
import com.mobile.newArch.module.help_support.SupportApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The most read articles, e-books and webinars, one tab each; a tab's list is read when it is first selected. */
class PopularResourcesViewModel(context: Context, session: c) : ViewModel() {
    /** The screen's state: loading a tab, loaded, or to be closed. */
    class ScreenState(private val loading: Boolean, private val finished: Boolean = false) {
        fun isLoading() = loading
        /**
         * This is also true after a failed fetch, since every fetch ends with loading false.
         */
        fun isLoaded() = !loading && !finished
        fun isFinished() = finished
    }

    private val api = SupportApi(context, session)
    private val state = MutableLiveData<ScreenState>()
    private val types = Constants.FrsType.values().map { it.value }
    private val selected = types.associateWith { MutableLiveData(false) }
    private val lists = types.associateWith { MutableLiveData<List<FrsItem>>() }
    /**
     * The observers are kept in a map so that onCleared can remove the same instances.
     */
    private val onSelected = types.associateWith { type -> Observer<Boolean> { if (it == true) load(type) } }

    init {
        // observeForever has no lifecycle owner, which is why onCleared must remove these
        // observers.
        types.forEach { selected.getValue(it).observeForever(onSelected.getValue(it)) }
    }

    fun screenState(): LiveData<ScreenState> = state
    fun articlesTabSelected() = selected.getValue(Constants.FrsType.ARTICLE.value)
    fun eBooksTabSelected() = selected.getValue(Constants.FrsType.EBOOK.value)
    fun webinarsTabSelected() = selected.getValue(Constants.FrsType.WEBINAR.value)

    /** The list of one kind ("article", "ebook", "webinar"). */
    fun items(type: String): LiveData<List<FrsItem>> = lists.getValue(type)

    fun tabFragments(): List<Fragment> = types.map { PopularTabFragment.newInstance(it) }

    private val requested = mutableSetOf<String>()

    private fun load(type: String) {
        // add returns false for a kind already loaded or in flight, so reselecting that tab does
        // not fetch again.
        if (!requested.add(type)) return
        state.value = ScreenState(loading = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { api.get("frs-popular", "type" to type) }.getOrNull() }
            if (answer?.get("status")?.asInt == 200) {
                lists.getValue(type).value = answer.getAsJsonArray("data").map { FrsItem.of(it as JsonObject) }
            } else {
                // After a failure the kind is forgotten, so the next time its flag is set to true
                // the fetch is tried again.
                requested.remove(type)
            }
            // When two tabs fetch at once, the first one to finish already reports loading false.
            state.value = ScreenState(loading = false)
        }
    }

    override fun onCleared() {
        types.forEach { selected.getValue(it).removeObserver(onSelected.getValue(it)) }
    }
}
