/*
 * Runnable that EventBridge.onAdBreakStart posts to its Handler. On the Handler thread it passes
 * the parsed AdLink to each non-null listener in adBreakStartListeners, in the order they were
 * added.
 */
package app.player.events;

import app.model.AdLink;
import app.model.listeners.AdBreakStartListener;

final class AdBreakStartNotifier implements Runnable {
    final EventBridge owner;
    final AdLink event;

    AdBreakStartNotifier(final EventBridge owner, final AdLink event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdBreakStartListener listener : owner.adBreakStartListeners) {
            if (listener != null) {
                listener.onAdBreakStart(event);
            }
        }
    }
}
