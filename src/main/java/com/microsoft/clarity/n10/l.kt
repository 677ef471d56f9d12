package com.microsoft.clarity.n10

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.r10.a
import com.mobile.newArch.module.help_support.SupportApi
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ticket list: loads the signed-in user's tickets from the back end (newest change first),
 * shows the loader meanwhile, an empty screen when there are none, and the help dialog when they
 * cannot be loaded; a visitor is asked to sign in.
 */
class l(private val context: Context, private val session: c) : ViewModel() {

    /** The account behind the list; d() is true while a user is signed in. */
    inner class Account {
        fun d(): Boolean = session.Y()
    }

    private val state = MutableLiveData<a?>()
    val items = MutableLiveData<List<TicketRow>>(emptyList())
    val isEmpty = MutableLiveData(false)
    val emptyMessage = MutableLiveData(context.getString(R.string.support_no_tickets))
    val adapter = TicketListAdapter()
    private val api = SupportApi(context, session)
    private var message = ""
    private var sessionEnded = false
    private var resumed = false

    fun E7(): LiveData<a?> = state

    fun C7(): Account = Account()

    /** The message of the last failed load, for the help dialog. */
    fun D7(): String = message

    /** True when the back end ended the session: the screen closes. */
    fun H7(): Boolean = sessionEnded

    /** Loads (again) the tickets. */
    fun G7() {
        if (!session.Y()) {
            items.value = emptyList()
            isEmpty.value = true
            emptyMessage.value = context.getString(R.string.support_sign_in_needed)
            state.value = a(help = true)
            return
        }
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { runCatching { api.get("support-tickets") }.getOrNull() }
            state.value = a(hideLoader = true)
            when (answer?.get("status")?.asInt) {
                200 -> {
                    items.value = answer.getAsJsonArray("data").map { Gson().fromJson(it, TicketRow::class.java) }
                    isEmpty.value = items.value.isNullOrEmpty()
                    emptyMessage.value = context.getString(R.string.support_no_tickets)
                    state.value = a(scroll = true, position = 0)
                }
                -2 -> {
                    sessionEnded = true
                    state.value = a(sessionEnded = true)
                }
                else -> {
                    message = answer?.get("msg")?.asString ?: context.getString(R.string.support_not_loaded)
                    isEmpty.value = items.value.isNullOrEmpty()
                    emptyMessage.value = message
                    state.value = a(helpWithMessage = true)
                }
            }
        }
    }

    /** Back at the front: from the second time on, the list is loaded again (a ticket may be new or answered). */
    fun K7() {
        if (resumed) G7()
        resumed = true
    }

    fun onBackClicked() {
        state.value = a(back = true)
    }

    /** "All tickets on the web". */
    fun onWebTicketsClicked() {
        state.value = a(openWeb = true)
    }
}
