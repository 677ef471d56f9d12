package com.microsoft.clarity.s10

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.w10.a
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One support ticket: loads its thread from the back end, sends the user's replies with the
 * images chosen in the attachment sheet, and hands the screen its actions (new ticket, choose
 * images, back).
 */
class j(private val context: Context, private val session: c) : ViewModel() {

    private val state = MutableLiveData<a?>()
    val subject = MutableLiveData("")
    val status = MutableLiveData("")
    val thread = MutableLiveData<List<ThreadMessage>>(emptyList())
    val attachments = MutableLiveData<List<com.microsoft.clarity.gr.a>>(emptyList())

    /** The reply being written; cleared once it is sent. */
    val draft = MutableLiveData("")
    val adapter = ThreadAdapter()
    private val api = SupportApi(context, session)
    private var ticketId = ""
    private var sheetState = 0

    fun S7(): LiveData<a?> = state

    /** Loads the ticket [id] and its thread. */
    fun U7(id: String) {
        ticketId = id
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { api.get("support-ticket-details", "ticketId" to id) }.getOrNull() }
            state.value = a(hideLoader = true)
            handle(answer, context.getString(R.string.support_ticket_not_loaded))
        }
    }

    /** No ticket was given to the screen. */
    fun h() {
        state.value = a(showMessage = true, message = context.getString(R.string.support_no_ticket))
    }

    /** The attachment sheet's state (BottomSheetBehavior's) or its truncated slide offset. */
    fun a8(sheet: Int) {
        sheetState = sheet
    }

    /** The images chosen in the picker join those already chosen for the reply. */
    fun d8(images: List<com.microsoft.clarity.gr.a>) {
        attachments.value = attachments.value.orEmpty() + images
    }

    fun onChooseImagesClicked() {
        state.value = a(chooseImages = true)
    }

    fun onNewTicketClicked() {
        state.value = a(newTicket = true)
    }

    fun onBackClicked() {
        state.value = a(back = true)
    }

    /** Sends the draft with the chosen images as the user's reply; the thread is shown as the back end now has it. */
    fun onSendClicked() {
        val text = draft.value.orEmpty().trim()
        val images = attachments.value.orEmpty()
        if (ticketId.isEmpty() || (text.isEmpty() && images.isEmpty())) return
        state.value = a(sending = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    api.post("support-ticket-reply", "ticketId" to ticketId, "message" to text, "attachments" to api.attachments(images))
                }.getOrNull()
            }
            state.value = a(hideLoader = true)
            if (handle(answer, context.getString(R.string.support_ticket_not_loaded))) {
                draft.value = ""
                attachments.value = emptyList()
            }
        }
    }

    /** Shows the ticket of a 200 answer (true); ends on -2; otherwise shows the answer's message. */
    private fun handle(answer: JsonObject?, fallback: String): Boolean {
        when (answer?.get("status")?.asInt) {
            200 -> {
                val ticket = answer.getAsJsonObject("data")
                subject.value = ticket.get("queryType").asString + " - " + ticket.get("subQuery").asString
                status.value = context.getString(R.string.support_ticket_status, ticket.get("ticketId").asString, ticket.get("status").asString)
                thread.value = ticket.getAsJsonArray("thread").map { Gson().fromJson(it, ThreadMessage::class.java) }
                return true
            }
            -2 -> state.value = a(close = true)
            else -> state.value = a(showMessage = true, message = answer?.get("msg")?.asString ?: fallback)
        }
        return false
    }
}
