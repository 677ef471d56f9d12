package com.microsoft.clarity.vt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.lb0.l
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R

/**
 * The connected-accounts screen: the social accounts the back end has linked to the account (one
 * row per provider), removing one, and deleting the account.
 */
class h(private val context: Context, private val repository: LoginRepository) : ViewModel() {
    /** A provider's row: its key and the e-mail of the linked account, or null when none is linked. */
    data class Row(val type: String, val email: String?)

    private val state = MutableLiveData<a?>()
    private val rows = MutableLiveData<List<Row>>()

    init {
        h7()
    }

    fun n7(): LiveData<a?> = state

    fun rows(): LiveData<List<Row>> = rows

    /** Loads the linked accounts from the back end. */
    fun h7() {
        state.value = a(a.LOADING)
        repository.connectedAccounts { result -> show(result, null) }
    }

    private fun show(result: LoginRepository.Result, okMessage: String?) {
        val list = result.data?.optJSONArray("data")
        if (result.ok && list != null) {
            val linked = (0 until list.length()).associate { list.getJSONObject(it).optString("type") to list.getJSONObject(it).optString("email") }
            rows.postValue(PROVIDERS.map { Row(it.b(), linked[it.b()]) })
        }
        state.postValue(if (!result.ok || okMessage != null) a(a.MESSAGE, if (result.ok) okMessage!! else result.message) else a(a.LOADED))
    }

    /** A row's button: remove a linked account (after asking), or connect one. */
    fun onRow(row: Row) {
        state.value = a(if (row.email != null) a.REMOVE else a.CONNECT, row.type)
    }

    /** Removes the linked account of [type] at the back end. */
    fun q7(type: String) {
        state.value = a(a.LOADING)
        repository.disconnectAccount(type) { result -> show(result, result.message) }
    }

    fun onDeleteAccount() {
        state.value = a(a.DELETE)
    }

    /** Deletes the account at the back end; the session is cleared and the login screen opens. */
    fun deleteAccount(done: (Boolean) -> Unit) {
        state.value = a(a.LOADING)
        repository.deleteAccount { result ->
            state.postValue(if (result.ok) a(a.LOADED) else a(a.MESSAGE, result.message))
            android.os.Handler(android.os.Looper.getMainLooper()).post { done(result.ok) }
        }
    }

    fun onClose() {
        state.value = a(a.CLOSE)
    }

    /** The name of a provider's key, as rows and dialogs show it. */
    fun label(type: String): String = context.getString(
        when (type) {
            l.e.b.FACEBOOK.b() -> R.string.ca_facebook
            l.e.b.LINKEDIN.b() -> R.string.ca_linkedin
            else -> R.string.ca_google
        }
    )

    companion object {
        private val PROVIDERS = listOf(l.e.b.GOOGLE, l.e.b.FACEBOOK, l.e.b.LINKEDIN)
    }
}
