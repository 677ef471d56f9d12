/*
 * Applies a quality index through the track controller using the subtitle track type. It stores
 * the index in pendingQuality even when no controller exists yet.
 */
package app.player.core;

import app.player2.TrackController;

final class QualityChangeRunnable implements Runnable {
  final WebPlayerListener owner;
  final int quality;

  QualityChangeRunnable(WebPlayerListener owner, int quality) {
    this.owner = owner;
    this.quality = quality;
  }

  @Override
  public final void run() {
    TrackController qualityController = this.owner.qualityController;
    if (qualityController != null) {
      qualityController.selectTrack(TrackController.subtitleType, this.quality);
    }

    this.owner.pendingQuality = this.quality;
  }
}
