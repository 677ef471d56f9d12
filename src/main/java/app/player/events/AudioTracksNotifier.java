package app.player.events;

import app.model.ItemCollection;
import app.model.listeners.AudioTracksListener;

/**
 * Delivers the audio tracks event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class AudioTracksNotifier implements Runnable {
    final EventBridge owner;
    final ItemCollection event;

    AudioTracksNotifier(final EventBridge owner, final ItemCollection event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AudioTracksListener listener : owner.levelsListeners) {
            if (listener != null) {
                listener.onLevels(event);
            }
        }
    }
}
