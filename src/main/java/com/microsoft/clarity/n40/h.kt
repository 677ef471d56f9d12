package com.microsoft.clarity.n40

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.dp.a
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R
import java.util.Locale

/**
 * The phone number page: the country (its calling code; the back end's pick for the device's
 * country until the user picks one) and the number; "send code" checks the number and has the
 * back end send the one-time code.
 */
class h(private val context: Context, private val session: c, private val repository: LoginRepository) : ViewModel() {
    private val state = MutableLiveData<com.microsoft.clarity.q40.a?>()
    private val countryText = MutableLiveData<String>()
    private var country: a? = null
    private var sending = false

    fun s7(): LiveData<com.microsoft.clarity.q40.a?> = state

    /** The calling code shown beside the number. */
    fun countryText(): LiveData<String> = countryText

    /** Loads the back end's pick of the country, unless one is chosen already. */
    fun t7() {
        repository.countries(Locale.getDefault().country) { _, chosen ->
            if (country == null && chosen != null) setCountry(chosen, post = true)
        }
    }

    /** The country shared by the login screen (set on an earlier visit), if any. */
    fun B7(shared: a?) {
        if (shared != null && shared.callingCode.isNotEmpty()) setCountry(shared, post = false)
    }

    fun z7(country: a) = setCountry(country, post = false)

    private fun setCountry(chosen: a, post: Boolean) {
        country = chosen
        if (post) countryText.postValue(chosen.a()) else countryText.value = chosen.a()
    }

    /** The country with the number entered, once a code was sent. */
    fun F2(): a? = country

    fun onPickCountry() {
        state.value = com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.PICK_COUNTRY)
    }

    fun onBack() {
        state.value = com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.BACK)
    }

    /** Sends the code to the number; a number of fewer than 6 digits is refused here. */
    fun sendCode(number: String) {
        val chosen = country
        val digits = number.filter { it.isDigit() }
        if (chosen == null) {
            state.value = com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.MESSAGE, context.getString(R.string.phone_country_required))
            return
        }
        if (digits.length < 6) {
            state.value = com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.MESSAGE, context.getString(R.string.phone_invalid))
            return
        }
        if (sending) return
        sending = true
        state.value = com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.LOADING)
        repository.sendOtp(chosen.callingCode, digits) { result ->
            sending = false
            if (result.ok) {
                country = chosen.copy(phone = digits)
                state.postValue(com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.CODE_SENT))
            } else {
                state.postValue(com.microsoft.clarity.q40.a(com.microsoft.clarity.q40.a.MESSAGE, result.message))
            }
        }
    }

    /** The page has acted on the last state. */
    fun j7() {
        state.value = null
    }

    /** The number is dropped when the user leaves the page backwards. */
    fun i7() {
        country = country?.copy(phone = "")
    }

    fun y7() {}

    fun A7() {}
}
