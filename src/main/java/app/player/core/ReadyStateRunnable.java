/*
 * Forwards a ready flag to the layout helper's fullscreen listener: true calls onActivated, false
 * calls onDeactivated, and nothing happens without a listener. The owner's layoutHelper must be
 * non-null.
 */
package app.player.core;

import app.player.layout.FullscreenListener;
import app.player.layout.LayoutHelper;

final class ReadyStateRunnable implements Runnable {
  final WebPlayerListener owner;
  final boolean ready;

  ReadyStateRunnable(WebPlayerListener owner, boolean ready) {
    this.owner = owner;
    this.ready = ready;
  }

  @Override
  public final void run() {
    LayoutHelper layoutHelper = this.owner.layoutHelper;
    boolean ready = this.ready;
    FullscreenListener fullscreenListener = layoutHelper.fullscreenListener;
    if (fullscreenListener != null) {
      if (ready) {
        fullscreenListener.onActivated();
      } else {
        fullscreenListener.onDeactivated();
      }
    }
  }
}
