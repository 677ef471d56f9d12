package app.model.listeners;

import app.model.ResourceRef;

/**
 * Receives the player's Play event from the event bus, on the bus handler's thread.
 */
public interface PlayListener {
    void onPlay(ResourceRef event);
}
