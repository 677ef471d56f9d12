package app.model.listeners;

import app.model.PausedState;

/**
 * Receives the player's BeforePlay event from the event bus, on the bus handler's thread.
 */
public interface BeforePlayListener {
    default void onBeforePlay(PausedState event) {
    }
}
