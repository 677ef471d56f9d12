package app.player.events;

import app.model.Endpoint;
import app.model.listeners.AdStartedListener;

/**
 * Delivers the ad started event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class AdStartedNotifier implements Runnable {
    final EventBridge owner;
    final Endpoint event;

    AdStartedNotifier(final EventBridge owner, final Endpoint event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdStartedListener listener : owner.adStartedListeners) {
            if (listener != null) {
                listener.onAdStarted(event);
            }
        }
    }
}
