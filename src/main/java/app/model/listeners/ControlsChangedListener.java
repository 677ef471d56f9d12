package app.model.listeners;

import app.model.EnabledFlag;

/**
 * Receives the player's ControlsChanged event from the event bus, on the bus handler's thread.
 */
public interface ControlsChangedListener {
    void onControlsChanged(EnabledFlag event);
}
