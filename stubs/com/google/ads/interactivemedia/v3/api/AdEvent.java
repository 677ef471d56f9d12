// Stand-in for the IMA SDK (not on any registry this build reaches): the types the player's ad
// glue compiles against. No ad is requested or played; the player never enables its ad path here.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    enum AdEventType {
        LOADED, STARTED, PAUSED, RESUMED, COMPLETED, SKIPPED, CLICKED, CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, LOG
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
