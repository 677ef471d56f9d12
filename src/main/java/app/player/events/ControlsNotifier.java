package app.player.events;

import app.model.Toggle;
import app.model.listeners.ControlsListener2;

/**
 * Delivers the controls event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class ControlsNotifier implements Runnable {
    final EventBridge owner;
    final Toggle event;

    ControlsNotifier(final EventBridge owner, final Toggle event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ControlsListener2 listener : owner.controlsListeners) {
            if (listener != null) {
                listener.onControls(event);
            }
        }
    }
}
