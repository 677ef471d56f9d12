package app.model.listeners;

import app.model.ResourceHolder;

/**
 * Receives the player's Pause event from the event bus, on the bus handler's thread.
 */
public interface PauseListener {
    void onPause(ResourceHolder event);
}
