package app.player.events;

import app.model.ResourceRef;
import app.model.listeners.PlayListener;

/**
 * Delivers the play event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class PlayNotifier implements Runnable {
    final EventBridge owner;
    final ResourceRef event;

    PlayNotifier(final EventBridge owner, final ResourceRef event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlayListener listener : owner.playListeners) {
            if (listener != null) {
                listener.onPlay(event);
            }
        }
    }
}
