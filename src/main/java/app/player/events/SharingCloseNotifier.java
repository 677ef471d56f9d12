package app.player.events;

import app.model.NullState;
import app.model.listeners.ErrorListener;

/**
 * Delivers the sharing close event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class SharingCloseNotifier implements Runnable {
    final EventBridge owner;
    final NullState event;

    SharingCloseNotifier(final EventBridge owner, final NullState event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ErrorListener listener : owner.sharingCloseListeners) {
            if (listener != null) {
                listener.onSharingClose(event);
            }
        }
    }
}
