package app.player.events;

import app.model.DisabledState;
import app.model.listeners.BeforeCompleteListener;

/**
 * Delivers the before complete event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class BeforeCompleteNotifier implements Runnable {
    final EventBridge owner;
    final DisabledState event;

    BeforeCompleteNotifier(final EventBridge owner, final DisabledState event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final BeforeCompleteListener listener : owner.beforeCompleteListeners) {
            if (listener != null) {
                listener.onBeforeComplete(event);
            }
        }
    }
}
