/*
 * Applies a new load request to the owner. It resets per-item flags, derives the quality from the
 * URL and converts the start position to milliseconds. Unless audioOnly is set, it then resets,
 * releases and reloads the backend; when audioOnly is set it only sets the host rect.
 */
package app.player.core;

import app.util.media.QualityParser;

final class LoadRunnable implements Runnable {
  final WebPlayerListener owner;
  final boolean autoPlay;
  final boolean paused;
  final String url;
  final float startSeconds;
  final float rate;

  LoadRunnable(WebPlayerListener owner, boolean autoPlay, boolean paused, String url,
               float startSeconds, float rate) {
    this.owner = owner;
    this.autoPlay = autoPlay;
    this.paused = paused;
    this.url = url;
    this.startSeconds = startSeconds;
    this.rate = rate;
  }

  @Override
  public final void run() {
    this.owner.setPaused(this.autoPlay);
    if (!this.autoPlay) {
      this.owner.onUnpaused();
    }

    this.owner.adapter.setMuted(false);
    WebPlayerListener owner = this.owner;
    owner.statsSent = false;
    owner.seekPending = false;
    owner.audioOnly = this.paused;
    owner.quality = QualityParser.parse(this.url);
    owner = this.owner;
    float startSeconds = this.startSeconds;
    // -1 seconds stays -1 as the no-start marker; otherwise 2.5 s becomes 2500 ms.
    owner.seekPositionMs = startSeconds != -1.0F ? (int) (startSeconds * 1000.0F) : -1L;
    owner = this.owner;
    owner.playbackSpeed = this.rate;
    // Whether to rebuild depends on audioOnly, which the constructor's paused argument set just
    // above.
    if (!owner.audioOnly) {
      owner.resetState();
      this.owner.release(true);
      this.owner.reload(false);
    } else {
      owner.adapter.setRect(owner.getSource(), 0.0D, 0.0D, 0.0D);
    }

  }
}
