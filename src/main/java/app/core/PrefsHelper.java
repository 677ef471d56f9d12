/*
 * Reads and writes strings in the private jw-prefs preferences file; get returns an empty string
 * for a missing key, and put saves asynchronously through apply.
 */
package app.core;

import android.content.Context;

/**
 * Helper class to allow saving values to SharedPreferences
 */
public final class PrefsHelper {

    public static String get(Context context, String key) {
        return context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context
            .getSharedPreferences("jw-prefs", Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply();
    }
}
