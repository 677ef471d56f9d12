/*
 * Immutable record tying an ad of type f to a title and a URL, all stored as passed with no
 * validation.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.f;

public class AdEntry {
    private final f ad;
    private final String title;
    private final String url;

    public AdEntry(f ad, String title, String url) {
        this.ad = ad;
        this.title = title;
        this.url = url;
    }
}
