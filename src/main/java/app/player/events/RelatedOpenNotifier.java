package app.player.events;

import app.model.TitledList;
import app.model.listeners.RelatedOpenListener;

/**
 * Delivers the related open event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class RelatedOpenNotifier implements Runnable {
    final EventBridge owner;
    final TitledList event;

    RelatedOpenNotifier(final EventBridge owner, final TitledList event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final RelatedOpenListener listener : owner.relatedOpenListeners) {
            if (listener != null) {
                listener.onRelatedOpen(event);
            }
        }
    }
}
