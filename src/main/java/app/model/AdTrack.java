/*
 * Read-only record of an ad of type f with a label and a URL, each exposed through its own getter.
 */
package app.model;

import androidx.annotation.NonNull;

import com.longtailvideo.jwplayer.media.ads.f;

public class AdTrack {
    private final f ad;
    private final String label;
    private final String url;

    public AdTrack(f ad, String label, String url) {
        this.ad = ad;
        this.label = label;
        this.url = url;
    }

    /**
     * The constructor does not enforce the NonNull marks on these getters and stores nulls
     * unchanged.
     */
    @NonNull
    public f getAd() {
        return ad;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getUrl() {
        return url;
    }
}
