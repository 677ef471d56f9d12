/*
 * Immutable link between a provider of type d and an ad of type f, both stored as given without
 * null checks.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.d;
import com.longtailvideo.jwplayer.media.ads.f;

public class AdLink {
    private final d provider;
    private final f ad;

    public AdLink(d provider, f ad) {
        this.provider = provider;
        this.ad = ad;
    }
}
