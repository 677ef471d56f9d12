package app.player.events;

import app.model.AdGroup;
import app.model.listeners.AdCompanionsListener;

/**
 * Delivers the ad companions event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class AdCompanionsNotifier implements Runnable {
    final EventBridge owner;
    final AdGroup event;

    AdCompanionsNotifier(final EventBridge owner, final AdGroup event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdCompanionsListener listener : owner.adCompanionsListeners) {
            if (listener != null) {
                listener.onAdCompanions(event);
            }
        }
    }
}
