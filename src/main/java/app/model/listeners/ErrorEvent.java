package app.model.listeners;

import app.model.ErrorInfo;

/**
 * Receives the player's Error event from the event bus, on the bus handler's thread.
 */
public interface ErrorEvent {
    void onError(ErrorInfo event);
}
