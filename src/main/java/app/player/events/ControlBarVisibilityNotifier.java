package app.player.events;

import app.model.Visibility;
import app.model.listeners.ControlBarVisibilityListener;

/**
 * Delivers the control bar visibility event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class ControlBarVisibilityNotifier implements Runnable {
    final EventBridge owner;
    final Visibility event;

    ControlBarVisibilityNotifier(final EventBridge owner, final Visibility event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ControlBarVisibilityListener listener : owner.controlBarVisibilityListeners) {
            if (listener != null) {
                listener.onControls(event);
            }
        }
    }
}
