// Stand-in for Fabric Crashlytics, which no registry here serves: only the members the app calls.
// Crash data is written to the log, never sent.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static Crashlytics instance;
    /**
     * Values set below only stay here; Crashlytics attaches them to crash reports.
     */
    private static final Map<String, Object> keys = new HashMap<>();
    private final CrashlyticsCore core;

    public Crashlytics() {
        this(new CrashlyticsCore.Builder().build());
    }

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
        instance = this;
    }

    public static Crashlytics getInstance() {
        return instance;
    }

    /**
     * Only logs the throwable; Crashlytics records it as a non-fatal issue to report.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public static void setUserIdentifier(String id) {
        keys.put("userIdentifier", id);
    }

    public static void setUserName(String name) {
        keys.put("userName", name);
    }

    public static void setUserEmail(String email) {
        keys.put("userEmail", email);
    }

    public static void setInt(String key, int value) {
        keys.put(key, value);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
