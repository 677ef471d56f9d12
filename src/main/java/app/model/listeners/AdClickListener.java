package app.model.listeners;

import app.model.AdTag;

/**
 * Receives the player's AdClick event from the event bus, on the bus handler's thread.
 */
public interface AdClickListener {
    void onAdClick(AdTag event);
}
