package app.model.listeners;

import app.model.AdBreak;
import app.model.LoadConfig;
import app.model.Point2;

/**
 * Receives the player's AdTime and TimeUpdate and AdBreak events from the event bus, on the bus handler's thread.
 */
public interface AdTimeListener {
    default void onAdTime(AdBreak event) {
    }
    void onTimeUpdate(Point2 event);
    void onAdBreak(LoadConfig event);
}
