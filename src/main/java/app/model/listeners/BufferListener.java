package app.model.listeners;

import app.model.Wrapper;

/**
 * Receives the player's Buffer event from the event bus, on the bus handler's thread.
 */
public interface BufferListener {
    void onBuffer(Wrapper event);
}
