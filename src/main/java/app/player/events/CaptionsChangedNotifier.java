/*
 * Runnable that EventBridge.onCaptionsChanged posts to its Handler. When run on that Handler's
 * thread, it passes the parsed Offset to each non-null listener in captionsChangedListeners, in
 * registration order.
 */
package app.player.events;

import app.model.Offset;
import app.model.listeners.CaptionsChangedListener;

final class CaptionsChangedNotifier implements Runnable {
    final EventBridge owner;
    final Offset event;

    CaptionsChangedNotifier(final EventBridge owner, final Offset event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final CaptionsChangedListener listener : owner.captionsChangedListeners) {
            if (listener != null) {
                listener.onCaptionsChanged(event);
            }
        }
    }
}
