package com.microsoft.clarity.i10

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.microsoft.clarity.m10.a
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The new-ticket form: the query types (with their sub-queries and further choices) from the back
 * end, the description, an optional phone number with its country code, up to five images, and
 * sending the ticket.
 */
class o(private val context: Context, private val session: c) : ViewModel() {

    private val state = MutableLiveData<a?>()
    val queryType = MutableLiveData("")
    val subQuery = MutableLiveData("")
    val secondary = MutableLiveData("")
    val hasSecondary = MutableLiveData(false)
    val countryCode = MutableLiveData("")
    val description = MutableLiveData("")
    val phone = MutableLiveData("")
    val attachments = MutableLiveData<List<com.microsoft.clarity.gr.a>>(emptyList())
    val adapter = AttachmentAdapter { removed -> attachments.value = attachments.value.orEmpty() - removed }
    private val api = SupportApi(context, session)
    private var types = JsonObject()
    private var chosenSubQuery: com.microsoft.clarity.op.a? = null
    private var selectorState = 0

    fun U7(): LiveData<a?> = state

    /** Loads the query types. */
    fun l8() {
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { api.get("support-query-types") }.getOrNull() }
            state.value = a(hideLoader = true)
            when (answer?.get("status")?.asInt) {
                200 -> {
                    types = JsonObject()
                    answer.getAsJsonArray("data").forEach { types.add(it.asJsonObject.get("queryType").asString, it.asJsonObject.getAsJsonArray("subQueries")) }
                    state.value = a(refresh = true)
                }
                -2 -> state.value = a(back = true)
                else -> state.value = a(showMessage = true, message = answer?.get("msg")?.asString ?: context.getString(R.string.support_not_loaded))
            }
        }
    }

    /** The query types' names. */
    fun h8(): List<String> = types.keySet().toList()

    /** The sub-queries of the chosen query type. */
    fun u8(): Set<com.microsoft.clarity.op.a> =
        types.getAsJsonArray(queryType.value.orEmpty())?.map { s ->
            com.microsoft.clarity.op.a(s.asJsonObject.get("name").asString, s.asJsonObject.getAsJsonArray("secondary").map { it.asString })
        }.orEmpty().toCollection(LinkedHashSet())

    /** The further choices of the chosen sub-query. */
    fun r8(): List<String> = chosenSubQuery?.c().orEmpty()

    fun s8(): String = queryType.value.orEmpty()

    fun z8(): Int = selectorState

    /** Chooses the query type. */
    fun U8(type: String) {
        queryType.value = type
    }

    /** A new query type clears the sub-query and its further choice. */
    fun X8(type: String) {
        chosenSubQuery = null
        subQuery.value = ""
        secondary.value = ""
        hasSecondary.value = false
    }

    fun Y8(sub: com.microsoft.clarity.op.a) {
        chosenSubQuery = sub
        subQuery.value = sub.b()
        secondary.value = ""
        hasSecondary.value = sub.c().isNotEmpty()
    }

    fun W8(choice: String) {
        secondary.value = choice
    }

    /** The attachment sheet's state (BottomSheetBehavior's) or its truncated slide offset. */
    fun N8(sheet: Int) {
        selectorState = sheet
    }

    /** The calling code of the country chosen. */
    fun T8(code: String) {
        countryCode.value = "+" + code.removePrefix("+")
    }

    /** How many images are attached. */
    fun d8(): Int = attachments.value.orEmpty().size

    fun S8(images: List<com.microsoft.clarity.gr.a>) {
        attachments.value = attachments.value.orEmpty() + images
    }

    /** Restores the query type and sheet state after re-creation. */
    fun V8(type: String, selector: Int) {
        if (type.isNotEmpty()) queryType.value = type
        selectorState = selector
    }

    /** Back at the front: a visitor (signed out meanwhile) leaves the form. */
    fun a9() {
        if (!session.Y()) state.value = a(back = true)
    }

    fun onQueryTypeClicked() {
        state.value = a(queryMenu = true)
    }

    fun onSubQueryClicked() {
        state.value = if (queryType.value.isNullOrEmpty()) a(showMessage = true, message = context.getString(R.string.support_query_type)) else a(subQueryMenu = true)
    }

    fun onSecondaryClicked() {
        state.value = a(secondaryMenu = true)
    }

    fun onCountryCodeClicked() {
        state.value = a(countryPicker = true)
    }

    fun onGalleryClicked() {
        state.value = a(gallery = true)
    }

    fun onBackClicked() {
        state.value = a(back = true)
    }

    /** Sends the ticket; the back end checks the choices, the description and the images. */
    fun onSubmitClicked() {
        val images = attachments.value.orEmpty()
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    api.post(
                        "support-ticket-create",
                        "queryType" to queryType.value.orEmpty(), "subQuery" to subQuery.value.orEmpty(),
                        "secondarySubQuery" to secondary.value.orEmpty(), "description" to description.value.orEmpty(),
                        "countryCode" to countryCode.value.orEmpty(), "phone" to phone.value.orEmpty(),
                        "attachments" to api.attachments(images)
                    )
                }.getOrNull()
            }
            state.value = a(hideLoader = true)
            state.value = when (answer?.get("status")?.asInt) {
                200 -> a(created = true)
                -2 -> a(back = true)
                else -> a(showMessage = true, message = answer?.get("msg")?.asString ?: context.getString(R.string.support_not_loaded))
            }
        }
    }
}
