package com.mobile.newArch.module.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.dialog.update.UpdateDialog
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Decides where the splash goes: with a stored session to home, else to sign-in, carrying the deep
 * link the app was opened with (a push or a Branch link) for the next screen. Meanwhile it asks the
 * back end for the app's latest version and, when that is newer than this one, opens the update
 * dialog over the next screen (forced when the back end says so).
 */
class SplashViewModel(private val context: Context, owner: Any?) : ViewModel() {
    private val session = c(context)
    private val state = MutableLiveData<SplashState?>()
    private var branchDeeplink: String? = null
    private var forceNewBranchSession = false

    fun getSplashState(): LiveData<SplashState?> = state

    fun getBranchDeeplink(): String? = branchDeeplink

    /** A deep link from a push asks home for a new Branch session of its own. */
    fun getForceNewBranchSession(): Boolean = forceNewBranchSession

    fun onSplashRequest(deeplink: String? = null) {
        branchDeeplink = deeplink?.takeIf { it.isNotEmpty() }
        forceNewBranchSession = branchDeeplink != null
        state.value = SplashState(session.Y())
        checkAppVersion()
    }

    private fun checkAppVersion() {
        viewModelScope.launch {
            val latest = withContext(Dispatchers.IO) { currentAppVersion() } ?: return@launch
            val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            if ((latest.get("version_code")?.asString?.toLongOrNull() ?: 0L) > installed) {
                // Any is_force_update other than "0" forces the update, as the legacy splash reads it.
                val forced = latest.get("is_force_update")?.asString != "0"
                context.startActivity(UpdateDialog.newIntent(context, forced, latest.get("version_name")?.asString ?: ""))
            }
        }
    }

    /** The data of getCurrentAppVersion for this app's version, or null when it can't be had. */
    private fun currentAppVersion(): JsonObject? = try {
        val body = FormBody.Builder().add("appType", "android")
            .add("version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "").build()
        val url = context.getString(R.string.prod_frontend_url) + "getCurrentAppVersion"
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
                .takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("data")
        }
    } catch (e: Exception) {
        null
    }
}

/** Whether a signed-in session is available on this device. */
class SplashState(private val available: Boolean) {
    fun isAvailable(): Boolean = available

    fun isNotAvailable(): Boolean = !available
}
