package com.longtailvideo.jwplayer.media.ads;

/**
 * Advertising whose breaks come from one ad-rules (VMAP) tag.
 */
public class n extends l {

    private final String tag;

    public n(String tag) {
        super(null);
        this.tag = tag;
    }

    public String k() {
        return tag;
    }
}
