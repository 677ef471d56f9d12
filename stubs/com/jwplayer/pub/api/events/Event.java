// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the base of every player
// event: the player that fired it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public abstract class Event {
    private final JWPlayer player;

    protected Event(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
