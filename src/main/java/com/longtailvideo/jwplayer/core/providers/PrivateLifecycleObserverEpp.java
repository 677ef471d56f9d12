/*
 * Ties a provider to an Android lifecycle: when the lifecycle is destroyed it calls the provider's
 * destroy(), and on each pause it only sets the provider's field J to false.
 */
package com.longtailvideo.jwplayer.core.providers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverEpp implements LifecycleObserver {
    private v provider;

    public PrivateLifecycleObserverEpp(Lifecycle lifecycle, v provider) {
        this.provider = provider;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        // Only ON_DESTROY tears the provider down; a pause leaves it alive.
        this.provider.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        this.provider.J = false;
    }
}
