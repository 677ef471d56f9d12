package app.player.events;

import app.model.listeners.PlaybackRateListener;

/**
 * Delivers the playback rate event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class PlaybackRateNotifier implements Runnable {
    final EventBridge owner;
    final float event;

    PlaybackRateNotifier(final EventBridge owner, final float event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlaybackRateListener listener : owner.seekedListeners) {
            if (listener != null) {
                listener.onPlaybackRate(event);
            }
        }
    }
}
