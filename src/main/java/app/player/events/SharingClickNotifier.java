package app.player.events;

import app.model.Tag;
import app.model.listeners.ErrorListener;

/**
 * Delivers the sharing click event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class SharingClickNotifier implements Runnable {
    final EventBridge owner;
    final Tag event;

    SharingClickNotifier(final EventBridge owner, final Tag event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ErrorListener listener : owner.sharingCloseListeners) {
            if (listener != null) {
                listener.onSharingClick(event);
            }
        }
    }
}
