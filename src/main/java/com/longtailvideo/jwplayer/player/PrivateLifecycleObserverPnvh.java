/*
 * Forwards lifecycle events to the adController: pause calls g(), resume calls a(), and destroy
 * calls g() and then passes the controller with AD_PLAY to c.b and with READY to b.b.
 */
package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.longtailvideo.jwplayer.core.i.d.a;
import com.longtailvideo.jwplayer.core.i.d.g_2;

public class PrivateLifecycleObserverPnvh implements LifecycleObserver {
    private l_2 adController;

    public PrivateLifecycleObserverPnvh(Lifecycle lifecycle, l_2 adController) {
        this.adController = adController;
        // Registering can fire ON_RESUME at once when the lifecycle is already resumed, so
        // adController must be set before this call.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        l_2 adController = this.adController;
        adController.g();
        adController.c.b(a.AD_PLAY, adController);
        adController.b.b(g_2.READY, adController);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        this.adController.g();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        this.adController.a();
    }
}
