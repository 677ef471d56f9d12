package app.player.events;

import app.model.Placeholder;
import app.model.listeners.DisplayClickListener;

/**
 * Delivers the display click event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class DisplayClickNotifier implements Runnable {
    final EventBridge owner;
    final Placeholder event;

    DisplayClickNotifier(final EventBridge owner, final Placeholder event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final DisplayClickListener listener : owner.displayClickListeners) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }
}
