package app.model.listeners;

import app.model.AdLink;

/**
 * Receives the player's AdBreakStart event from the event bus, on the bus handler's thread.
 */
public interface AdBreakStartListener {
    void onAdBreakStart(AdLink event);
}
