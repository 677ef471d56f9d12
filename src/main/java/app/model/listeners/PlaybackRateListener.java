package app.model.listeners;

import app.model.EmptyState;
import app.model.Priority;
import app.model.Range;

/**
 * Receives the player's PlaybackRate and Seek and Seeked events from the event bus, on the bus handler's thread.
 */
public interface PlaybackRateListener {
    void onPlaybackRateChanged(Priority event);

    default void onPlaybackRate(float event) {
    }
    default void onSeek(Range event) {
    }
    default void onSeeked(EmptyState event) {
    }
}
