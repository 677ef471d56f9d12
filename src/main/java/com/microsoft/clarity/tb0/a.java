package com.microsoft.clarity.tb0;

import android.util.Log;

/** The app's logger: writes to the Android log while logging is enabled (release builds turn it off). */
public final class a {
    private static volatile boolean enabled = true;

    private a() {
    }

    /** Debug message. */
    public static void a(String tag, String message) {
        if (enabled) Log.d(tag, String.valueOf(message));
    }

    /** Informational message. */
    public static void b(String tag, String message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }

    /** Error with its cause. */
    public static void c(String tag, String message, Throwable error) {
        if (enabled) Log.e(tag, String.valueOf(message), error);
    }

    /** Turns logging on or off for the whole app. */
    public static void d(boolean loggingEnabled) {
        enabled = loggingEnabled;
    }

    /** Error message. */
    public static void e(String tag, String message) {
        if (enabled) Log.e(tag, String.valueOf(message));
    }
}
