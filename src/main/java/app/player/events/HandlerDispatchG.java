/*
 * Delivers one ItemHolder event to every entry of the owner's metaListeners in list order, calling
 * onMeta and skipping null entries.
 */
package app.player.events;

import app.model.ItemHolder;
import app.model.listeners.MetaListener;

final class HandlerDispatchG implements Runnable {
  final EventBridge owner;
  final ItemHolder event;

  HandlerDispatchG(EventBridge owner, ItemHolder event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    for (MetaListener listener : owner.metaListeners) {
      if (listener != null) {
        listener.onMeta(event);
      }
    }
  }
}
