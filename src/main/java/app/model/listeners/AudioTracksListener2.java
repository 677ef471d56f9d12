package app.model.listeners;

import app.model.PausedState;

/**
 * Receives the player's AudioTracks event from the event bus, on the bus handler's thread.
 */
public interface AudioTracksListener2 {
    void onAudioTracks(PausedState event);
}
