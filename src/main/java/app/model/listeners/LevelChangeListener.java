package app.model.listeners;

import app.model.IntValue;

/**
 * Receives the player's LevelChanged event from the event bus, on the bus handler's thread.
 */
public interface LevelChangeListener {
    void onLevelChanged(IntValue event);
}
