package app.model.listeners;

import app.model.Name;

/**
 * Receives the player's SetupErrorEvent event from the event bus, on the bus handler's thread.
 */
public interface SetupErrorEventListener {
    default void onSetupErrorEvent(Name event) {
    }
}
