/*
 * Delivers one AdCuePair event to each entry of the owner's adPauseListeners in list order via
 * onAdPause. Null entries are skipped rather than failing the loop.
 */
package app.player.events;

import app.model.AdCuePair;
import app.model.listeners.AdPauseListener;

final class HandlerDispatchH implements Runnable {
  final EventBridge owner;
  final AdCuePair event;

  HandlerDispatchH(EventBridge owner, AdCuePair event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (AdPauseListener listener : owner.adPauseListeners) {
      if (listener != null) {
        listener.onAdPause(event);
      }
    }
  }
}
