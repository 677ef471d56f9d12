package com.longtailvideo.jwplayer.media.ads;

/**
 * A companion ad of an ad break: its resource and size; the event payloads carry it, nothing reads it yet.
 */
public class b_2 {
}
