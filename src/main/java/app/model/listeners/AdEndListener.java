package app.model.listeners;

import app.model.KeyValue;

/**
 * Receives the player's AdError event from the event bus, on the bus handler's thread.
 */
public interface AdEndListener {
    void onAdError(KeyValue event);
}
