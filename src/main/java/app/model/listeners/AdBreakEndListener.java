package app.model.listeners;

import app.model.AdPair;

/**
 * Receives the player's AdBreakEnd event from the event bus, on the bus handler's thread.
 */
public interface AdBreakEndListener {
    void onAdBreakEnd(AdPair event);
}
