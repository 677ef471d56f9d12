/*
 * Runnable that EventBridge.onAdBreakEnd posts to its Handler. When it runs, it gives the parsed
 * AdPair to each non-null listener in the bridge's adBreakEndListeners set, in registration order.
 */
package app.player.events;

import app.model.AdPair;
import app.model.listeners.AdBreakEndListener;

final class AdBreakEndNotifier implements Runnable {
    final EventBridge owner;
    final AdPair event;

    AdBreakEndNotifier(final EventBridge owner, final AdPair event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdBreakEndListener listener : owner.adBreakEndListeners) {
            if (listener != null) {
                listener.onAdBreakEnd(event);
            }
        }
    }
}
