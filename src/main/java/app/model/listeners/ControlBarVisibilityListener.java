package app.model.listeners;

import app.model.Visibility;

/**
 * Receives the player's Controls event from the event bus, on the bus handler's thread.
 */
public interface ControlBarVisibilityListener {
    void onControls(Visibility event);
}
