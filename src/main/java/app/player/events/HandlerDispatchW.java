/*
 * Delivers one StubState event to every entry of the owner's completeListeners through onComplete,
 * in list order, skipping null entries.
 */
package app.player.events;

import app.model.StubState;
import app.model.listeners.CompleteListener;

final class HandlerDispatchW implements Runnable {
  final EventBridge owner;
  final StubState event;

  HandlerDispatchW(EventBridge owner, StubState event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (CompleteListener listener : owner.completeListeners) {
      if (listener != null) {
        listener.onComplete(event);
      }
    }
  }
}
