// Stand-in for Play Core's install ActivityResult codes (the in-app update library is not served by any registry).
package com.google.android.play.core.install.model;

/** The result code the update flow returns when the update failed. */
public final class ActivityResult {
    public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

    private ActivityResult() {
    }
}
