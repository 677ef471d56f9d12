package app.player.events;

import app.model.FlaggedItem;
import app.model.listeners.RelatedPlayListener;

/**
 * Delivers the related play event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class RelatedPlayNotifier implements Runnable {
    final EventBridge owner;
    final FlaggedItem event;

    RelatedPlayNotifier(final EventBridge owner, final FlaggedItem event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final RelatedPlayListener listener : owner.relatedPlayListeners) {
            if (listener != null) {
                listener.onRelatedPlay(event);
            }
        }
    }
}
