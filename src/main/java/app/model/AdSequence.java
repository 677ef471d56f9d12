/*
 * Binds one ad of type f to an ordered list of m entries and a name, all fixed at construction.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.f;
import com.longtailvideo.jwplayer.media.ads.m;

import java.util.List;

public class AdSequence {
    private final f ad;
    private final List<m> entries;
    private final String name;

    /**
     * The entries list is held by reference, not copied, so it can still change through the
     * caller's handle.
     */
    public AdSequence(f ad, List<m> entries, String name) {
        this.ad = ad;
        this.entries = entries;
        this.name = name;
    }
}
