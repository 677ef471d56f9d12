/*
 * Reapplies caption styling from the owner's current data source through its controller.
 */
package app.player.core;

final class ReloadRunnable implements Runnable {
  final WebPlayerListener owner;

  ReloadRunnable(WebPlayerListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    WebPlayerListener owner = this.owner;
    owner.controller.applyCaptionStyle(owner.dataSource);
  }
}
