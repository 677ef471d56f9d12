package app.player.events;

import app.model.EmptyState;
import app.model.listeners.PlaybackRateListener;

/**
 * Delivers the seeked event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class SeekedNotifier implements Runnable {
    final EventBridge owner;
    final EmptyState event;

    SeekedNotifier(final EventBridge owner, final EmptyState event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlaybackRateListener listener : owner.seekedListeners) {
            if (listener != null) {
                listener.onSeeked(event);
            }
        }
    }
}
