// Stand-in for Play Core's InstallState (the in-app update library is not served by any registry).
package com.google.android.play.core.install;

/** The state of an update's install, as reported to an InstallStateUpdatedListener. */
public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
