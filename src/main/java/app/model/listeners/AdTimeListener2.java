package app.model.listeners;

import app.model.BufferProgress;
import app.model.Slot;

/**
 * Receives the player's AdTime event from the event bus, on the bus handler's thread.
 */
public interface AdTimeListener2 {
    void onAdTime(Slot event);

    default void onBufferProgress(BufferProgress event) {
    }
}
