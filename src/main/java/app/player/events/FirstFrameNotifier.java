package app.player.events;

import app.model.DoubleValue;
import app.model.listeners.BufferEvent;

/**
 * Delivers the first frame event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class FirstFrameNotifier implements Runnable {
    final EventBridge owner;
    final DoubleValue event;

    FirstFrameNotifier(final EventBridge owner, final DoubleValue event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final BufferEvent listener : owner.firstFrameListeners) {
            if (listener != null) {
                listener.onFirstFrame(event);
            }
        }
    }
}
