// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the player's event types,
// each with its listener interface in VideoPlayerEvents.
package com.jwplayer.pub.api.events;

public enum EventType {
    READY, SETUP_ERROR, IDLE, BUFFER, PLAY, PAUSE, TIME, SEEK, SEEKED, FIRST_FRAME, COMPLETE, ERROR,
    VISUAL_QUALITY, CAPTIONS_CHANGED, CAPTIONS_LIST, PLAYLIST_ITEM, PLAYLIST_COMPLETE
}
