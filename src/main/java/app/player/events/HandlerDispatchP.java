/*
 * Delivers one PausedState event to each entry of the owner's audioTracksListeners via
 * onAudioTracks, in list order, with null entries skipped.
 */
package app.player.events;

import app.model.PausedState;
import app.model.listeners.AudioTracksListener2;

final class HandlerDispatchP implements Runnable {
  final EventBridge owner;
  final PausedState event;

  HandlerDispatchP(EventBridge owner, PausedState event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (AudioTracksListener2 listener : owner.audioTracksListeners) {
      if (listener != null) {
        listener.onAudioTracks(event);
      }
    }
  }
}
