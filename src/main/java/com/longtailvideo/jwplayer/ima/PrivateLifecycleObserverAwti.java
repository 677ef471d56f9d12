/*
 * Watches a lifecycle for its end, then passes the PLAYLIST_ITEM constant and the stored ima
 * object to the b method of that object's own field b.
 */
package com.longtailvideo.jwplayer.ima;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.longtailvideo.jwplayer.core.i.d.l_2;

public class PrivateLifecycleObserverAwti implements LifecycleObserver {
    private b ima;

    public PrivateLifecycleObserverAwti(Lifecycle lifecycle, b ima) {
        this.ima = ima;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        this.ima.b.b(l_2.PLAYLIST_ITEM, this.ima);
    }
}
