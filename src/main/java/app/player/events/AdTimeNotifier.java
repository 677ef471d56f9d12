/*
 * Runnable that EventBridge.onAdTime posts to its Handler. When run, it gives the parsed AdBreak
 * to each non-null listener in adTimeListeners, in registration order.
 */
package app.player.events;

import app.model.AdBreak;
import app.model.listeners.AdTimeListener;

final class AdTimeNotifier implements Runnable {
    final EventBridge owner;
    final AdBreak event;

    AdTimeNotifier(final EventBridge owner, final AdBreak event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdTimeListener listener : owner.adTimeListeners) {
            if (listener != null) {
                listener.onAdTime(event);
            }
        }
    }
}
