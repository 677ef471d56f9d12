// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the playback error event
// with its message and code.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ErrorEvent extends Event {
    private final String message;
    private final int code;

    public ErrorEvent(JWPlayer player, String message, int code) {
        super(player);
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
