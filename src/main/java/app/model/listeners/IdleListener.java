package app.model.listeners;

import app.model.ConfigHolder;

/**
 * Receives the player's Idle event from the event bus, on the bus handler's thread.
 */
public interface IdleListener {
    void onIdle(ConfigHolder event);
}
