/*
 * Runnable that EventBridge.onAdComplete posts to its Handler. When run, it hands the parsed
 * AdEntry to each non-null listener in adCompleteListeners, in the order they were registered.
 */
package app.player.events;

import app.model.AdEntry;
import app.model.listeners.AdCompleteListener;

final class AdCompleteNotifier implements Runnable {
    final EventBridge owner;
    final AdEntry event;

    AdCompleteNotifier(final EventBridge owner, final AdEntry event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdCompleteListener listener : owner.adCompleteListeners) {
            if (listener != null) {
                listener.onAdComplete(event);
            }
        }
    }
}
