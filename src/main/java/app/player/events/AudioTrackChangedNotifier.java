package app.player.events;

import app.model.Priority;
import app.model.listeners.PlaybackRateListener;

/**
 * Delivers the audio track changed event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class AudioTrackChangedNotifier implements Runnable {
    final EventBridge owner;
    final Priority event;

    AudioTrackChangedNotifier(final EventBridge owner, final Priority event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlaybackRateListener listener : owner.seekedListeners) {
            if (listener != null) {
                listener.onPlaybackRateChanged(event);
            }
        }
    }
}
