/*
 * Immutable description of an ad slot: a provider of type d, an ad of type f, a URL and a format
 * string, each set once.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.d;
import com.longtailvideo.jwplayer.media.ads.f;

public class AdSlot {
    private final d provider;
    private final f ad;
    private final String url;
    private final String format;

    /**
     * No argument is checked, so any of the four may be null.
     */
    public AdSlot(d provider, f ad, String url, String format) {
        this.provider = provider;
        this.ad = ad;
        this.url = url;
        this.format = format;
    }
}
