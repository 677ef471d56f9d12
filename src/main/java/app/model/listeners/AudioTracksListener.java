package app.model.listeners;

import app.model.ItemCollection;
import app.model.ItemList;

/**
 * Receives the player's Levels and AudioTracks events from the event bus, on the bus handler's thread.
 */
public interface AudioTracksListener {
    void onLevels(ItemCollection event);
    void onAudioTracks(ItemList event);
}
