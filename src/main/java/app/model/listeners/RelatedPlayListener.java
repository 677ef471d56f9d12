package app.model.listeners;

import app.model.FlaggedItem;

/**
 * Receives the player's RelatedPlay event from the event bus, on the bus handler's thread.
 */
public interface RelatedPlayListener {
    void onRelatedPlay(FlaggedItem event);
}
