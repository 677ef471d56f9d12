package com.longtailvideo.jwplayer.media.ads;

/**
 * Where an ad plays relative to the content.
 */
public enum d {
    PRE, MID, POST, UNKNOWN
}
