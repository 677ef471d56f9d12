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

    /** Keeps the signed-in flag in step with the stored user: without an id or key it is cleared. */
    fun refreshSession() {
        if (prefs.getBoolean("LOGGED_IN", false) && !Y()) prefs.edit().putBoolean("LOGGED_IN", false).apply()
    }
}
