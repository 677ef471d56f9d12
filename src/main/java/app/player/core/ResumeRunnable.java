/*
 * Calls the owner's release(true) when the posted task executes.
 */
package app.player.core;

final class ResumeRunnable implements Runnable {
  final WebPlayerListener owner;

  ResumeRunnable(WebPlayerListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.release(true);
  }
}
