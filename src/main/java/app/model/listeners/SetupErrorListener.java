package app.model.listeners;

import app.model.Name;

/**
 * Receives the player's SetupError event from the event bus, on the bus handler's thread.
 */
public interface SetupErrorListener {
    void onSetupError(Name event);
}
