package app.model.listeners;

import app.model.ItemHolder;

/**
 * Receives the player's Meta event from the event bus, on the bus handler's thread.
 */
public interface MetaListener {
    void onMeta(ItemHolder event);
}
