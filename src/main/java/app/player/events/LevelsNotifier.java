package app.player.events;

import app.model.ItemList;
import app.model.listeners.AudioTracksListener;

/**
 * Delivers the levels event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class LevelsNotifier implements Runnable {
    final EventBridge owner;
    final ItemList event;

    LevelsNotifier(final EventBridge owner, final ItemList event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final AudioTracksListener listener : owner.levelsListeners) {
            if (listener != null) {
                listener.onAudioTracks(event);
            }
        }
    }
}
