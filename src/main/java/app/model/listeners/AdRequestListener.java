package app.model.listeners;

import app.model.AdSlot;

/**
 * Receives the player's AdRequest event from the event bus, on the bus handler's thread.
 */
public interface AdRequestListener {
    void onAdRequest(AdSlot event);
}
