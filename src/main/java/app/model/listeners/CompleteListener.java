package app.model.listeners;

import app.model.StubState;

/**
 * Receives the player's Complete event from the event bus, on the bus handler's thread.
 */
public interface CompleteListener {
    void onComplete(StubState event);
}
