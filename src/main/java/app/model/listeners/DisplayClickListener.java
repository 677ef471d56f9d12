package app.model.listeners;

import app.model.Placeholder;

/**
 * Receives the player's Event event from the event bus, on the bus handler's thread.
 */
public interface DisplayClickListener {
    void onEvent(Placeholder event);
}
