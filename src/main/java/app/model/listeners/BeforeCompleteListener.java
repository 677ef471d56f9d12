package app.model.listeners;

import app.model.DisabledState;

/**
 * Receives the player's BeforeComplete event from the event bus, on the bus handler's thread.
 */
public interface BeforeCompleteListener {
    default void onBeforeComplete(DisabledState event) {
    }
}
