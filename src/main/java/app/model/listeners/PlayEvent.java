package app.model.listeners;

import app.model.Ratio;

/**
 * Receives the player's Ready event from the event bus, on the bus handler's thread.
 */
public interface PlayEvent {
    void onReady(Ratio event);
}
