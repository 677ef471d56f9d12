package app.player.events;

import app.model.Slot;
import app.model.listeners.AdTimeListener2;

/**
 * Delivers the buffer change event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class BufferChangeNotifier implements Runnable {
    final EventBridge owner;
    final Slot event;

    BufferChangeNotifier(final EventBridge owner, final Slot event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AdTimeListener2 listener : owner.bufferChangeListeners) {
            if (listener != null) {
                listener.onAdTime(event);
            }
        }
    }
}
