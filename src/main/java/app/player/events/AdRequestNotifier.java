package app.player.events;

import app.model.AdSlot;
import app.model.listeners.AdRequestListener;

/**
 * Delivers the ad request event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class AdRequestNotifier implements Runnable {
    final EventBridge owner;
    final AdSlot event;

    AdRequestNotifier(final EventBridge owner, final AdSlot event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdRequestListener listener : owner.adRequestListeners) {
            if (listener != null) {
                listener.onAdRequest(event);
            }
        }
    }
}
