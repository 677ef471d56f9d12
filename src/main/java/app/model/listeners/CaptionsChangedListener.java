package app.model.listeners;

import app.model.Offset;

/**
 * Receives the player's CaptionsChanged event from the event bus, on the bus handler's thread.
 */
public interface CaptionsChangedListener {
    void onCaptionsChanged(Offset event);
}
