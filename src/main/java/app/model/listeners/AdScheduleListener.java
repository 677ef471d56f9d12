package app.model.listeners;

import app.model.AdSequence;

/**
 * Receives the player's AdSchedule event from the event bus, on the bus handler's thread.
 */
public interface AdScheduleListener {
    void onAdSchedule(AdSequence event);
}
