// Stand-in for the IMA SDK (not on any registry this build reaches): the types the player's ad
// glue compiles against. No ad is requested or played; the player never enables its ad path here.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    void init();

    void start();

    void pause();

    void resume();

    void destroy();

    List<Float> getAdCuePoints();

    void addAdEventListener(AdEvent.AdEventListener listener);

    void removeAdEventListener(AdEvent.AdEventListener listener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);
}
