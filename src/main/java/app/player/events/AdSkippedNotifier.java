/*
 * Runnable that EventBridge.onAdSkipped posts to its Handler. When run, it hands the parsed
 * AdTrack to each non-null listener in adSkippedListeners, in the order they were added.
 */
package app.player.events;

import app.model.AdTrack;
import app.model.listeners.AdSkippedListener;

final class AdSkippedNotifier implements Runnable {
    final EventBridge owner;
    final AdTrack event;

    AdSkippedNotifier(final EventBridge owner, final AdTrack event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdSkippedListener listener : owner.adSkippedListeners) {
            if (listener != null) {
                listener.onAdSkipped(event);
            }
        }
    }
}
