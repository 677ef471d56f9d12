package app.player.events;

import app.model.Label;
import app.model.listeners.RelatedOpenListener;

/**
 * Delivers the related close event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class RelatedCloseNotifier implements Runnable {
    final EventBridge owner;
    final Label event;

    RelatedCloseNotifier(final EventBridge owner, final Label event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final RelatedOpenListener listener : owner.relatedOpenListeners) {
            if (listener != null) {
                listener.onRelatedClose(event);
            }
        }
    }
}
