/*
 * Runnable that EventBridge.onAdError posts to its Handler. When run, it calls onAdError with the
 * parsed KeyValue on each non-null listener in adErrorListeners, in registration order.
 */
package app.player.events;

import app.model.KeyValue;
import app.model.listeners.AdEndListener;

final class AdErrorNotifier implements Runnable {
    final EventBridge owner;
    final KeyValue event;

    AdErrorNotifier(final EventBridge owner, final KeyValue event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdEndListener listener : owner.adErrorListeners) {
            if (listener != null) {
                listener.onAdError(event);
            }
        }
    }
}
