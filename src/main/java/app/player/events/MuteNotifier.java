package app.player.events;

import app.model.EnabledFlag;
import app.model.listeners.ControlsChangedListener;

/**
 * Delivers the mute event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class MuteNotifier implements Runnable {
    final EventBridge owner;
    final EnabledFlag event;

    MuteNotifier(final EventBridge owner, final EnabledFlag event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ControlsChangedListener listener : owner.muteListeners) {
            if (listener != null) {
                listener.onControlsChanged(event);
            }
        }
    }
}
