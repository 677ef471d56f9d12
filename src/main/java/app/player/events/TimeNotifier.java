package app.player.events;

import app.model.Point2;
import app.model.listeners.AdTimeListener;

/**
 * Delivers the time event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class TimeNotifier implements Runnable {
    final EventBridge owner;
    final Point2 event;

    TimeNotifier(final EventBridge owner, final Point2 event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdTimeListener listener : owner.adTimeListeners) {
            if (listener != null) {
                listener.onTimeUpdate(event);
            }
        }
    }
}
