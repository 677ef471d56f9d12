/*
 * Passes one NamedAdCuePair event to each adPlayListeners entry in order through onAdPlay. Null
 * slots are skipped, so one gap does not stop delivery to the rest.
 */
package app.player.events;

import app.model.NamedAdCuePair;
import app.model.listeners.AdPlayListener;

final class HandlerDispatchI implements Runnable {
  final EventBridge owner;
  final NamedAdCuePair event;

  HandlerDispatchI(EventBridge owner, NamedAdCuePair event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (AdPlayListener listener : owner.adPlayListeners) {
      if (listener != null) {
        listener.onAdPlay(event);
      }
    }
  }
}
