package app.model.listeners;

import app.model.Endpoint;

/**
 * Receives the player's AdStarted event from the event bus, on the bus handler's thread.
 */
public interface AdStartedListener {
    void onAdStarted(Endpoint event);
}
