/*
 * Sends one AdSequence event to every entry of the owner's adScheduleListeners via onAdSchedule,
 * in list order, skipping entries that are null.
 */
package app.player.events;

import app.model.AdSequence;
import app.model.listeners.AdScheduleListener;

final class HandlerDispatchK implements Runnable {
  final EventBridge owner;
  final AdSequence event;

  HandlerDispatchK(EventBridge owner, AdSequence event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (AdScheduleListener listener : owner.adScheduleListeners) {
      if (listener != null) {
        listener.onAdSchedule(event);
      }
    }
  }
}
