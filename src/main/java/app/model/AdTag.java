/*
 * Immutable record joining a label and a URL to an ad of type f, with no accessors and no
 * validation.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.f;

public class AdTag {
    private final String label;
    private final f ad;
    private final String url;

    public AdTag(String label, f ad, String url) {
        this.label = label;
        this.ad = ad;
        this.url = url;
    }
}
