package com.longtailvideo.jwplayer.media.ads;

/**
 * A config's advertising block; e() is the ad client it is served by.
 */
public abstract class i {

    private final f client;

    protected i(f client) {
        this.client = client;
    }

    public f e() {
        return client;
    }
}
