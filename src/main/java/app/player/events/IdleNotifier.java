package app.player.events;

import app.model.ConfigHolder;
import app.model.listeners.IdleListener;

/**
 * Delivers the idle event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class IdleNotifier implements Runnable {
    final EventBridge owner;
    final ConfigHolder event;

    IdleNotifier(final EventBridge owner, final ConfigHolder event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final IdleListener listener : owner.idleListeners) {
            if (listener != null) {
                listener.onIdle(event);
            }
        }
    }
}
