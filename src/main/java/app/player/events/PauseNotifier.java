package app.player.events;

import app.model.ResourceHolder;
import app.model.listeners.PauseListener;

/**
 * Delivers the pause event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class PauseNotifier implements Runnable {
    final EventBridge owner;
    final ResourceHolder event;

    PauseNotifier(final EventBridge owner, final ResourceHolder event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PauseListener listener : owner.pauseListeners) {
            if (listener != null) {
                listener.onPause(event);
            }
        }
    }
}
