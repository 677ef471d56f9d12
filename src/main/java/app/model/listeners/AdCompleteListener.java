package app.model.listeners;

import app.model.AdEntry;

/**
 * Receives the player's AdComplete event from the event bus, on the bus handler's thread.
 */
public interface AdCompleteListener {
    void onAdComplete(AdEntry event);
}
