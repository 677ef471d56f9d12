/*
 * Immutable pair of a provider of type d and an ad of type f, of which only the ad can be read
 * back.
 */
package app.model;

import androidx.annotation.NonNull;

import com.longtailvideo.jwplayer.media.ads.d;
import com.longtailvideo.jwplayer.media.ads.f;

public class AdPair {
    private final d provider;
    private final f ad;

    public AdPair(d provider, f ad) {
        this.provider = provider;
        this.ad = ad;
    }


    /**
     * NonNull is only an annotation here, because the constructor does not reject a null ad.
     */
    @NonNull
    public f getAd() {
        return ad;
    }
}
