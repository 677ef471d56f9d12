/*
 * Runnable that EventBridge.onAdImpression posts to its Handler. When run on that Handler's
 * thread, it passes the parsed AdMetadata to each non-null listener in adImpressionListeners, in
 * registration order.
 */
package app.player.events;

import app.model.AdMetadata;
import app.model.listeners.AdImpressionListener;

final class AdImpressionNotifier implements Runnable {
    final EventBridge owner;
    final AdMetadata event;

    AdImpressionNotifier(final EventBridge owner, final AdMetadata event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdImpressionListener listener : owner.adImpressionListeners) {
            if (listener != null) {
                listener.onAdImpression(event);
            }
        }
    }
}
