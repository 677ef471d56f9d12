package com.longtailvideo.jwplayer.media.ads;

/**
 * The creative type of an ad; the event payloads carry it, nothing reads it yet.
 */
public class o {
}
