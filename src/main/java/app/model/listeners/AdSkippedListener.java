package app.model.listeners;

import app.model.AdTrack;

/**
 * Receives the player's AdSkipped event from the event bus, on the bus handler's thread.
 */
public interface AdSkippedListener {
    void onAdSkipped(AdTrack event);
}
