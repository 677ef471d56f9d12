// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the pause event, with the
// state the player left.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class PauseEvent extends Event {
    private final PlayerState oldState;

    public PauseEvent(JWPlayer player, PlayerState oldState) {
        super(player);
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
