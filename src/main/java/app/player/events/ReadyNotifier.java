package app.player.events;

import app.model.Ratio;
import app.model.listeners.PlayEvent;

/**
 * Runnable that EventBridge.onReady posts to its Handler. When run, it passes the parsed Ratio to
 * each non-null listener in readyListeners, in registration order.
 */
final class ReadyNotifier implements Runnable {
    final EventBridge owner;
    final Ratio event;

    ReadyNotifier(final EventBridge owner, final Ratio event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlayEvent listener : owner.readyListeners) {
            if (listener != null) {
                listener.onReady(event);
            }
        }
    }
}
