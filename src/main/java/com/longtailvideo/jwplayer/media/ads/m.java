package com.longtailvideo.jwplayer.media.ads;

/**
 * One entry of an ad schedule; the event payloads carry it, nothing reads it yet.
 */
public class m {
}
