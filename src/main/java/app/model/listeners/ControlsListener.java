package app.model.listeners;

import app.model.BooleanValue;

/**
 * Receives the player's plyControlsState event from the event bus, on the bus handler's thread.
 */
public interface ControlsListener {
    void applyControlsState(BooleanValue event);
}
