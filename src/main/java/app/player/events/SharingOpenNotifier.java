package app.player.events;

import app.model.IdleState;
import app.model.listeners.ErrorListener;

/**
 * Delivers the sharing open event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class SharingOpenNotifier implements Runnable {
    final EventBridge owner;
    final IdleState event;

    SharingOpenNotifier(final EventBridge owner, final IdleState event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ErrorListener listener : owner.sharingCloseListeners) {
            if (listener != null) {
                listener.onSharingOpen(event);
            }
        }
    }
}
