package app.player.events;

import app.model.Wrapper;
import app.model.listeners.BufferListener;

/**
 * Delivers the buffer event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class BufferNotifier implements Runnable {
    final EventBridge owner;
    final Wrapper event;

    BufferNotifier(final EventBridge owner, final Wrapper event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final BufferListener listener : owner.bufferListeners) {
            if (listener != null) {
                listener.onBuffer(event);
            }
        }
    }
}
