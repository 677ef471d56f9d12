package app.model.listeners;

import app.model.AdGroup;

/**
 * Receives the player's AdCompanions event from the event bus, on the bus handler's thread.
 */
public interface AdCompanionsListener {
    void onAdCompanions(AdGroup event);
}
