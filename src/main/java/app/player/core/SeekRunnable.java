/*
 * Turns a seek request in seconds into a millisecond target, stops progress tracking, then seeks
 * the player. It records livePositionMs as the negated gap between the position and the target.
 */
package app.player.core;

import app.player2.ExoPlayerWrapper;

final class SeekRunnable implements Runnable {
  final WebPlayerListener owner;
  final float seekSeconds;

  SeekRunnable(WebPlayerListener owner, float seekSeconds) {
    this.owner = owner;
    this.seekSeconds = seekSeconds;
  }

  @Override
  public final void run() {
    WebPlayerListener owner = this.owner;
    owner.seekPending = true;
    float requestedMs = this.seekSeconds * 1000.0F;
    // Negative values other than -25000 are offsets counted back from the current position
    float seekMs;
    if (requestedMs >= 0.0F || requestedMs == -25000.0F) {
      seekMs = requestedMs;
    } else if ((requestedMs + 1.0F) % 1000.0F == 0.0F) {
      seekMs = Math.abs(owner.getPosition()) - Math.abs(requestedMs + 1.0F);
    } else {
      seekMs = Math.abs(owner.getPosition()) - Math.abs(requestedMs);
    }

    this.owner.stopProgressTracking();
    owner = this.owner;
    ExoPlayerWrapper player = owner.player;
    // The bound keeps the int cast within range; larger targets skip the seek entirely.
    if (player != null && seekMs < 2.14748365E9F) {
      // With DVR enabled, the -25000 marker jumps to the player's default position and resets
      // livePositionMs to -1.
      if (owner.dvrEnabled && seekMs == -25000.0F) {
        owner.livePositionMs = -1L;
        player.exoPlayer.seekToDefaultPosition();
      } else {
        this.owner.player.seekTo((long) ((int) seekMs));
        this.owner.player.setPlayWhenReady(true);
        owner = this.owner;
        owner.livePositionMs = (long) (Math.abs(owner.getPosition()) - seekMs) * -1L;
      }

    }
  }
}
