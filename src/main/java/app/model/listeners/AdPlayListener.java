package app.model.listeners;

import app.model.NamedAdCuePair;

/**
 * Receives the player's AdPlay event from the event bus, on the bus handler's thread.
 */
public interface AdPlayListener {
    void onAdPlay(NamedAdCuePair event);
}
