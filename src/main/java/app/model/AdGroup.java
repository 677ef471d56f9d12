/*
 * Names a list of b_2 ads. The list reference is kept as given rather than copied, so later
 * changes by the caller remain visible here.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.b_2;

import java.util.List;

public class AdGroup {
    private final String name;
    private final List<b_2> ads;

    public AdGroup(String name, List<b_2> ads) {
        this.name = name;
        this.ads = ads;
    }
}
