/*
 * Mirrors the paused state of a lifecycle into the pipView's boolean field w: it is true from
 * ON_PAUSE until the next ON_RESUME sets it false.
 */
package com.longtailvideo.jwplayer.pip;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverPhi implements LifecycleObserver {

    private c pipView;

    public PrivateLifecycleObserverPhi(Lifecycle lifecycle, c pipView) {
        // Set before addObserver, because registering on an already resumed lifecycle can fire
        // ON_RESUME at once.
        this.pipView = pipView;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        this.pipView.w = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        this.pipView.w = false;
    }
}
