// Stand-in for Play Core's UpdateAvailability (the in-app update library is not served by any registry).
package com.google.android.play.core.install.model;

/** Whether the store offers an update, with Play Core's values. */
public final class UpdateAvailability {
    public static final int UNKNOWN = 0;
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
