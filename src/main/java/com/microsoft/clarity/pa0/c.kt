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
    fun getUserId(): String = prefs.getString("USER_ID", null) ?: ""

    /** The key the back end handed out at sign-in ("" when signed out). */
    fun getServerAccessKey(): String = prefs.getString("SERVER_ACCESS_KEY", null) ?: ""
}
