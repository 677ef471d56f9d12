package com.longtailvideo.jwplayer.media.ads;

/**
 * The ad client an ad break is served by.
 */
public enum f {
    IMA, VAST, FW
}
