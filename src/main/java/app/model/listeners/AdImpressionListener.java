package app.model.listeners;

import app.model.AdMetadata;

/**
 * Receives the player's AdImpression event from the event bus, on the bus handler's thread.
 */
public interface AdImpressionListener {
    void onAdImpression(AdMetadata event);
}
