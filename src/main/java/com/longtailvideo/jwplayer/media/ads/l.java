package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

/**
 * Advertising by the ad SDK with an ad-rules tag; l() is the SDK settings it asks for, or null.
 */
public class l extends i {

    private final ImaSdkSettings settings;

    public l(ImaSdkSettings settings) {
        super(f.IMA);
        this.settings = settings;
    }

    public ImaSdkSettings l() {
        return settings;
    }
}
