// Stand-in for Play Core's InstallStateUpdatedListener (the in-app update library is not served by any registry).
package com.google.android.play.core.install;

/** Told of each change of an update's install state. */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
