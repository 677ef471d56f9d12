// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the visual-quality event:
// the quality level now shown.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

public class VisualQualityEvent extends Event {
    private final QualityLevel qualityLevel;

    public VisualQualityEvent(JWPlayer player, QualityLevel qualityLevel) {
        super(player);
        this.qualityLevel = qualityLevel;
    }

    public QualityLevel getQualityLevel() {
        return qualityLevel;
    }
}
