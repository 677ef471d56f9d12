package app.model.listeners;

import app.model.Priority;

/**
 * Receives the player's PlaybackRateChanged event from the event bus, on the bus handler's thread.
 */
public interface AudioTrackChangedListener {
    void onAudioTrackChanged(Priority event);
}
