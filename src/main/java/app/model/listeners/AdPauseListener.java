package app.model.listeners;

import app.model.AdCuePair;

/**
 * Receives the player's AdPause event from the event bus, on the bus handler's thread.
 */
public interface AdPauseListener {
    void onAdPause(AdCuePair event);
}
