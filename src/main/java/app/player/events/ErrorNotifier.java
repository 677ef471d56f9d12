package app.player.events;

import app.model.ErrorInfo;
import app.model.listeners.ErrorEvent;

/**
 * Delivers the error event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class ErrorNotifier implements Runnable {
    final EventBridge owner;
    final ErrorInfo event;

    ErrorNotifier(final EventBridge owner, final ErrorInfo event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final ErrorEvent listener : owner.errorListeners) {
            if (listener != null) {
                listener.onError(event);
            }
        }
    }
}
