package com.mobile.simplilearn.logging;

import android.util.Log;

/**
 * Debug logging for the whole app, switched on or off in one place (MyApplication turns it off).
 */
public class Logger {

    private static boolean enabled = true;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Writes msg at debug level under tag while logging is enabled; otherwise does nothing.
     */
    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
