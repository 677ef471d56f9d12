package app.model.listeners;

import app.model.Toggle;

/**
 * Receives the player's Controls event from the event bus, on the bus handler's thread.
 */
public interface ControlsListener2 {
    void onControls(Toggle event);
}
