/*
 * Reports one FrameList event by calling onError on every entry of the owner's
 * sharingCloseListeners list, in order, skipping null entries.
 */
package app.player.events;

import app.model.FrameList;
import app.model.listeners.ErrorListener;

final class HandlerDispatchN implements Runnable {
  final EventBridge owner;
  final FrameList event;

  HandlerDispatchN(EventBridge owner, FrameList event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (ErrorListener listener : owner.sharingCloseListeners) {
      if (listener != null) {
        listener.onError(event);
      }
    }
  }
}
