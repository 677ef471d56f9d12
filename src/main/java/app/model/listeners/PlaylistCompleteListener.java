package app.model.listeners;

import app.model.EmptyMarker;

/**
 * Receives the player's PlaylistComplete event from the event bus, on the bus handler's thread.
 */
public interface PlaylistCompleteListener {
    default void onPlaylistComplete(EmptyMarker event) {
    }
}
