// Stand-in for Play Core's AppUpdateType (the in-app update library is not served by any registry).
package com.google.android.play.core.install.model;

/** The two update flows: flexible (in the background) and immediate (full screen). */
public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
