// Stand-in for the player's cast provider (Cast SDK, not in the app); only built when cast is
// available, which it never is here. It plays nothing.
package com.longtailvideo.jwplayer.cast;

import android.content.Context;

import app.media.playlist.PlayableItem;
import app.player.core.BasePlayer;
import app.skin.PlayerConfig;

public class CastPlayer extends BasePlayer implements h {

    public CastPlayer(Context context, Object castContext, PlayerConfig config) {
        super(config);
    }

    @Override
    public boolean canPlay(PlayableItem item) {
        return false;
    }

    @Override
    public long getBufferPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void a() {
    }
}
