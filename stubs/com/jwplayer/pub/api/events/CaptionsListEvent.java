// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the captions-list event:
// the item's caption tracks and the current one.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;

public class CaptionsListEvent extends Event {
    private final List<Caption> captions;
    private final int currentTrack;

    public CaptionsListEvent(JWPlayer player, List<Caption> captions, int currentTrack) {
        super(player);
        this.captions = captions;
        this.currentTrack = currentTrack;
    }

    public List<Caption> getCaptions() {
        return captions;
    }

    public int getCurrentCaptionIndex() {
        return currentTrack;
    }
}
