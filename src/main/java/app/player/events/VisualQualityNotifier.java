package app.player.events;

import app.model.LoadConfig;
import app.model.listeners.AdTimeListener;

/**
 * Delivers the visual quality event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class VisualQualityNotifier implements Runnable {
    final EventBridge owner;
    final LoadConfig event;

    VisualQualityNotifier(final EventBridge owner, final LoadConfig event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdTimeListener listener : owner.adTimeListeners) {
            if (listener != null) {
                listener.onAdBreak(event);
            }
        }
    }
}
