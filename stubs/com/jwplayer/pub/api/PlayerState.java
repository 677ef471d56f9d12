// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the player's
// playback states.
package com.jwplayer.pub.api;

public enum PlayerState {
    IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE, ERROR
}
