package ads.ima;

import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * Hands the ad SDK's events to the controller.
 */
final class AdEventHandler implements AdEvent.AdEventListener {

    final ImaAdsController owner;

    AdEventHandler(ImaAdsController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEvent(AdEvent event) {
        owner.handleAdEvent(event);
    }
}
