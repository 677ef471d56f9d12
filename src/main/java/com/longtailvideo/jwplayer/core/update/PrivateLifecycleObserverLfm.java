/*
 * Registers on the given lifecycle and, when that lifecycle is destroyed, sets the static field h
 * of class c to null.
 */
package com.longtailvideo.jwplayer.core.update;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverLfm implements LifecycleObserver {
    public PrivateLifecycleObserverLfm(Lifecycle lifecycle, c updateManager) {
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        c.h = null;
    }
}
