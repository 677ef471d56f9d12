/*
 * Sets player volume to 0 when muted and 1 otherwise. With no player the call does nothing, and
 * the state is not kept for later.
 */
package app.player.core;

import app.player2.ExoPlayerWrapper;

final class VolumeRunnable implements Runnable {
  final WebPlayerListener owner;
  final boolean muted;

  VolumeRunnable(WebPlayerListener owner, boolean muted) {
    this.owner = owner;
    this.muted = muted;
  }

  @Override
  public final void run() {
    ExoPlayerWrapper player = this.owner.player;
    if (player != null) {
      float volume = this.muted ? 0.0F : 1.0F;
      player.exoPlayer.setVolume(volume);
    }
  }
}
