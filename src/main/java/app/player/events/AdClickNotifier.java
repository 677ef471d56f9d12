/*
 * Runnable that EventBridge.onAdClick posts to its Handler. When run, it delivers the parsed AdTag
 * to each non-null listener in adClickListeners, in registration order.
 */
package app.player.events;

import app.model.AdTag;
import app.model.listeners.AdClickListener;

final class AdClickNotifier implements Runnable {
    final EventBridge owner;
    final AdTag event;

    AdClickNotifier(final EventBridge owner, final AdTag event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdClickListener listener : owner.adClickListeners) {
            if (listener != null) {
                listener.onAdClick(event);
            }
        }
    }
}
