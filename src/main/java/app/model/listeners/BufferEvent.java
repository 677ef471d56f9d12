package app.model.listeners;

import app.model.DoubleValue;

/**
 * Receives the player's FirstFrame event from the event bus, on the bus handler's thread.
 */
public interface BufferEvent {
    void onFirstFrame(DoubleValue event);
}
