package app.player.events;

import app.model.Range;
import app.model.listeners.PlaybackRateListener;

/**
 * Delivers the seek event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class SeekNotifier implements Runnable {
    final EventBridge owner;
    final Range event;

    SeekNotifier(final EventBridge owner, final Range event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlaybackRateListener listener : owner.seekedListeners) {
            if (listener != null) {
                listener.onSeek(event);
            }
        }
    }
}
