/*
 * Hands one EmptyMarker event to each entry of the owner's playlistListeners through onPlaylist,
 * in list order, skipping null entries.
 */
package app.player.events;

import app.model.EmptyMarker;
import app.model.listeners.PlaylistListener;

final class HandlerDispatchL implements Runnable {
  final EventBridge owner;
  final EmptyMarker event;

  HandlerDispatchL(EventBridge owner, EmptyMarker event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (PlaylistListener listener : owner.playlistListeners) {
      if (listener != null) {
        listener.onPlaylist(event);
      }
    }
  }
}
