package app.player.events;

import app.model.IndexedItem;
import app.model.listeners.PlaylistItemListener;

/**
 * Delivers the playlist item event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class PlaylistItemNotifier implements Runnable {
    final EventBridge owner;
    final IndexedItem event;

    PlaylistItemNotifier(final EventBridge owner, final IndexedItem event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final PlaylistItemListener listener : owner.playlistItemListeners) {
            if (listener != null) {
                listener.onPlaylistItem(event);
            }
        }
    }
}
