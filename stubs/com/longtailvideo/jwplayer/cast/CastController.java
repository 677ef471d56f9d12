// Stand-in for the player's cast controller factory (Cast SDK, not in the app); only reached when
// cast is available, which it never is here.
package com.longtailvideo.jwplayer.cast;

import android.content.Context;

import app.analytics.SessionTracker;
import app.core.PlayerStateTracker;
import app.player.PlayerView;
import app.player.loop.EventLoop;

public class CastController extends g {

    public CastController(Context context, Object castContext, PlayerStateTracker tracker,
                          PlayerView playerView, SessionTracker sessionTracker, EventLoop.Listener listener) {
    }
}
