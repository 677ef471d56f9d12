package app.model.listeners;

import app.model.Segments;

/**
 * Receives the player's CaptionTracks event from the event bus, on the bus handler's thread.
 */
public interface CaptionsListListener {
    void onCaptionTracks(Segments event);
}
