/*
 * Drives the player object from lifecycle events: pause and destroy call m(false), resume calls
 * w.a with a code chosen from the player's state and then m(true), and destroy also sets n and
 * calls a(true).
 */
package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverEmpc implements LifecycleObserver {
	private i_2 player;

	public PrivateLifecycleObserverEmpc(Lifecycle lifecycle, i_2 player) {
		this.player = player;
        lifecycle.addObserver(this);
	}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
		player.n = true;
		player.m(false);
		player.a(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
		player.m(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
		// An IDLE state gives code 0; any other state gives 4.
		boolean isFreshLoad = player.c_3.b_4 == e.c.d.a.i_2.IDLE;
		player.w.a(isFreshLoad ? 0 : 4);
		player.m(true);
    }
}
