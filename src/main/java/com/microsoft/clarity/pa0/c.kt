package com.microsoft.clarity.pa0

import android.content.Context
import java.util.Date
import com.mobile.simplilearn.content.storage.AppPreferences

/**
 * The user's session, kept in the one preferences file and under the keys that the legacy
 * generation uses too.
 */
class c(context: Context) {
    private val prefs = AppPreferences.getPreferences(context)

    /** True while a user is signed in with an id and a server access key. */
    fun Y(): Boolean = prefs.getBoolean("LOGGED_IN", false) &&
        !prefs.getString("USER_ID", null).isNullOrEmpty() &&
        !prefs.getString("SERVER_ACCESS_KEY", null).isNullOrEmpty()

    /** Keeps the signed-in flag in step with the stored user: without an id or key it is cleared. */
    fun refreshSession() {
        if (prefs.getBoolean("LOGGED_IN", false) && !Y()) prefs.edit().putBoolean("LOGGED_IN", false).apply()
    }

    /** True when the testing switch is on for this install. */
    fun o1(): Boolean = prefs.getBoolean("IS_TESTING_ENABLED", false)

    /** True when the test servers' URLs are chosen. */
    fun b0(): Boolean = prefs.getBoolean("TEST_URLS_SELECTED", false)

    fun y2(selected: Boolean) = prefs.edit().putBoolean("TEST_URLS_SELECTED", selected).apply()

    /** The base URLs of the back end's frontend, looper and looper-cache services. */
    fun S2(url: String) = prefs.edit().putString("API_URL_FRONTEND", url).apply()

    fun U2(url: String) = prefs.edit().putString("API_URL_LOOPER", url).apply()

    fun T2(url: String) = prefs.edit().putString("API_URL_LOOPER_CACHE", url).apply()

    /** The signed-in user: id, name, e-mail and affiliate (corporate) details. */
    fun Z0(): String? = prefs.getString("USER_ID", null)

    fun M(): String = prefs.getString("USER_NAME", "") ?: ""

    fun b1(): String = prefs.getString("USER_EMAIL", "") ?: ""

    fun n1(): Int = prefs.getInt("IS_AFFILIATE_USER", 0)

    fun p(): Int = prefs.getInt("AFFILIATE_ID", 0)

    fun q(): String = prefs.getString("AFFILIATE_NAME", "") ?: ""

    /** Whether this install's first start has been stamped; p2() stamps it. */
    fun e(): Boolean = prefs.contains("FIRST_OPEN_DATE")

    fun p2() = prefs.edit().putLong("FIRST_OPEN_DATE", System.currentTimeMillis()).apply()

    /** When the user first had learning to show (epoch zero while unset). */
    fun V0(): Date = Date(prefs.getLong("FIRST_LEARNING_DATE", 0L))

    fun W1(date: Date) = prefs.edit().putLong("FIRST_LEARNING_DATE", date.time).apply()

    /** Enrolled courses and seconds of video watched. */
    fun t0(): Int = prefs.getInt("ENROLLED_COURSE", 0)

    fun S(): Long = prefs.getLong("VIDEO_WATCHED_TIME", 0L)
    /** The signed-in user's id ("" when signed out). */
    fun getUserId(): String = prefs.getString("USER_ID", null) ?: ""

    /** The key the back end handed out at sign-in ("" when signed out). */
    fun getServerAccessKey(): String = prefs.getString("SERVER_ACCESS_KEY", null) ?: ""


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

    /** Whether the signed-in account has given the profile details asked after sign-up (the sign-in answer says). */
    fun onboardingDetailsCompleted(): Boolean = prefs.getBoolean("ONBOARDING_DETAILS_COMPLETED", false)

    /** The interest categories the learner picked after sign-up. */
    fun setRecommendedCategories(categories: Set<String>) =
        prefs.edit().putStringSet("RECOMMENDED_CATEGORIES", categories).apply()

    /** Set once the login screen has shown its landing carousel; later sign-ins start at sign-up. */
    var loginLandingSeen: Boolean
        get() = prefs.getBoolean("LOGIN_LANDING_SEEN", false)
        set(value) = prefs.edit().putBoolean("LOGIN_LANDING_SEEN", value).apply()

    /** Set when the notification permission was refused on the login screen; it is not asked again. */
    var notificationPermissionDenied: Boolean
        get() = prefs.getBoolean("NOTIFICATION_PERMISSION_DENIED", false)
        set(value) = prefs.edit().putBoolean("NOTIFICATION_PERMISSION_DENIED", value).apply()
    /** Stores a signed-in user from the back end's profile answer [data], under the keys the legacy sign-in writes. */
    fun storeSignIn(data: org.json.JSONObject, email: String) = prefs.edit()
        .putString("SERVER_ACCESS_KEY", data.optString("serverAccessKey"))
        .putInt("ENROLLED_COURSE", data.optInt("enrolledCourse"))
        .putString("USER_ID", data.optString("userId"))
        .putString("USER_NAME", data.optString("userName"))
        .putString("USER_DISPLAY_NAME", data.optString("displayName"))
        .putBoolean("LOGGED_IN", true)
        .putString("USER_EMAIL", email)
        .putString("AFFILIATE_LOGO_URL", data.optString("affiliateLogoUrl"))
        .putString("AFFILIATE_COURSE_PAGE_MESSAGE", data.optString("affiliateCoursePageMessage"))
        .putInt("IS_AFFILIATE_USER", data.optInt("isAffiliateUser"))
        .putBoolean("ONBOARDING_DETAILS_COMPLETED", data.optBoolean("onboardingCompleted"))
        .putInt("AFFILIATE_ID", data.optInt("affiliateId"))
        .putString("AFFILIATE_NAME", data.optString("affiliateName"))
        .putString("PARTNER_COOKIE", data.optJSONObject("partnerCookie")?.toString())
        .putBoolean("NEW_REG_ID_STORED_USER", false)
        .putString("LOG_IN_SESSION_START_TIME", System.currentTimeMillis().toString())
        .apply()

    /** Signs the user out on this device: the keys the legacy sign-out clears. */
    fun clearSignIn() = prefs.edit().putBoolean("LOGGED_IN", false).remove("USER_ID").remove("SERVER_ACCESS_KEY").apply()

    /** The partner site's session cookie (JSON: domain, name, path, value) that the partner web view sets. */
    fun Y0(): String? = prefs.getString("PARTNER_COOKIE", null)
}
