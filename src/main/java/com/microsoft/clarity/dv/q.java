package com.microsoft.clarity.dv;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

/** Listener of the player's quality popup: the level the user picked. */
public interface q {
    void b(QualityLevel qualityLevel);
}
