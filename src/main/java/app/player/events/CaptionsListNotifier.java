package app.player.events;

import app.model.Segments;
import app.model.listeners.CaptionsListListener;

/**
 * Delivers the captions list event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class CaptionsListNotifier implements Runnable {
    final EventBridge owner;
    final Segments event;

    CaptionsListNotifier(final EventBridge owner, final Segments event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final CaptionsListListener listener : owner.captionsListListeners) {
            if (listener != null) {
                listener.onCaptionTracks(event);
            }
        }
    }
}
