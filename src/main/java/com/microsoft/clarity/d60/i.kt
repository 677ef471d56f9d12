package com.microsoft.clarity.d60

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.microsoft.clarity.dp.b
import com.microsoft.clarity.g60.a
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The web checkout: keeps the cart URL, and when the checkout's web pages reach a ".../completed"
 * page asks the back end whether the cart is paid; only a paid cart completes the checkout (a())
 * and an unpaid one shows the "payment not completed" error screen.
 */
class i(private val context: Context, private val session: c) : ViewModel() {

    private val state = MutableLiveData<a?>()
    private var cartUrl: String? = null
    private var checking = false

    /** The error screen shown in place of the checkout page, or null. */
    val errorScreen = MutableLiveData<b?>(null)

    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    /** Starts the screen afresh: no error, no pending check. */
    fun E7() {
        errorScreen.value = null
        checking = false
    }

    fun G7(url: String?) {
        cartUrl = url?.takeIf { it.isNotBlank() }
    }

    fun y7(): String? = cartUrl

    fun C7(): LiveData<a?> = state

    /** The checkout reached its "completed" page: the back end decides whether the cart is paid. */
    fun I7() {
        if (checking) return
        checking = true
        state.value = a(showLoader = true)
        viewModelScope.launch {
            val paid = withContext(Dispatchers.IO) { runCatching { isCartPaid() }.getOrDefault(false) }
            checking = false
            if (paid) {
                state.value = a(success = true)
            } else {
                state.value = a(hideLoader = true)
                a(
                    b(
                        drawable = com.microsoft.clarity.nb0.f.g2,
                        requestKey = "ERROR_SCREEN",
                        title = context.getString(R.string.payment_not_completed_title),
                        description = context.getString(R.string.payment_not_completed_description),
                        primaryButton = context.getString(com.microsoft.clarity.nb0.n.n8),
                        primaryButtonIcon = 0,
                        secondaryButtonIcon = 0,
                    )
                )
            }
        }
    }

    /** The completed page has finished loading. */
    fun H7() {
        if (!checking) state.value = a(hideLoader = true)
    }

    /** Shows the error screen in place of the checkout page. */
    fun a(error: b) {
        errorScreen.value = error
    }

    /** The error screen's button: loads the cart page again. */
    fun onRetryClicked() {
        errorScreen.value = null
        state.value = a(loadCart = true)
    }

    /** GET looper cart-status?userId&serverAccessKey&cartId: data.paymentStatus "paid" or "unpaid". */
    private fun isCartPaid(): Boolean {
        val cartId = cartUrl?.let { Regex("cartId/(\\d+)").find(it)?.groupValues?.get(1) } ?: return false
        val url = (context.getString(R.string.prod_looper_url) + "cart-status").toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("userId", session.getUserId())
            ?.addQueryParameter("serverAccessKey", session.getServerAccessKey())
            ?.addQueryParameter("cartId", cartId)
            ?.build() ?: return false
        http.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string() ?: return false).asJsonObject
            return json.get("status")?.asInt == 200 &&
                json.getAsJsonObject("data")?.get("paymentStatus")?.asString == "paid"
        }
    }
}
