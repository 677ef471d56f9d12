package com.microsoft.clarity.pa0

import android.content.Context
import com.mobile.simplilearn.content.storage.AppPreferences

/**
 * The user's session, kept in the one preferences file and under the keys that the legacy
 * generation uses too.
 */
class c(context: Context) {
    private val prefs = AppPreferences.getInstance(context).preferences

    /** True while a user is signed in with an id and a server access key. */
    fun Y(): Boolean = prefs.getBoolean("LOGGED_IN", false) &&
        !prefs.getString("USER_ID", null).isNullOrEmpty() &&
        !prefs.getString("SERVER_ACCESS_KEY", null).isNullOrEmpty()


    /** The signed-in user's id ("" when signed out). */
    fun Z0(): String = prefs.getString("USER_ID", null) ?: ""

    /** The key the back end handed out at sign-in ("" when signed out). */
    fun serverAccessKey(): String = prefs.getString("SERVER_ACCESS_KEY", null) ?: ""

    /** True for a user signed in through a partner (enterprise) account. */
    fun isEnterpriseUser(): Boolean = prefs.getInt("IS_AFFILIATE_USER", 0) == 1

    /** Epoch milliseconds before which the notification-permission dialog is not shown again. */
    var notificationDialogShowAfter: Long
        get() = prefs.getLong("NOTIFICATION_DIALOG_SHOW_AFTER", 0L)
        set(value) = prefs.edit().putLong("NOTIFICATION_DIALOG_SHOW_AFTER", value).apply()

    /** The user's two-letter country code, as last detected on the device ("" when unknown). */
    var userCountryCode: String
        get() = prefs.getString("USER_COUNTRY_CODE", null) ?: ""
        set(value) = prefs.edit().putString("USER_COUNTRY_CODE", value).apply()

    /** True when downloads run on Wi-Fi only (the legacy settings key, on by default). */
    fun downloadOnWifiOnly(): Boolean = prefs.getBoolean("WIFI_ENABLED", true)

    /** The country whose prices apply, under the legacy generation's keys. */
    fun setCountry(countryId: String, countryName: String) =
        prefs.edit().putString("COUNTRY_ID", countryId).putString("COUNTRY_NAME", countryName).apply()

    /** Set by sign-up when the interest picker is still to be shown; home shows it once. */
    var recommendationsPending: Boolean
        get() = prefs.getBoolean("RECOMMENDATIONS_PENDING", false)
        set(value) = prefs.edit().putBoolean("RECOMMENDATIONS_PENDING", value).apply()

    /** The interest categories the learner picked after sign-up. */
    fun setRecommendedCategories(categories: Set<String>) =
        prefs.edit().putStringSet("RECOMMENDED_CATEGORIES", categories).apply()
}
