package app.model.listeners;

import app.model.IndexedItem;

/**
 * Receives the player's PlaylistItem event from the event bus, on the bus handler's thread.
 */
public interface PlaylistItemListener {
    void onPlaylistItem(IndexedItem event);
}
