package app.model.listeners;

import app.model.EmptyMarker;

/**
 * Receives the player's Playlist event from the event bus, on the bus handler's thread.
 */
public interface PlaylistListener {
    void onPlaylist(EmptyMarker event);
}
