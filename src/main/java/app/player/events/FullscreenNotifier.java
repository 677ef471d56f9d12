package app.player.events;

import app.model.BooleanValue;
import app.model.listeners.ControlsListener;

/**
 * Delivers the fullscreen event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class FullscreenNotifier implements Runnable {
    final EventBridge owner;
    final BooleanValue event;

    FullscreenNotifier(final EventBridge owner, final BooleanValue event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ControlsListener listener : owner.fullscreenListeners) {
            if (listener != null) {
                listener.applyControlsState(event);
            }
        }
    }
}
