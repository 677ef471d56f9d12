/*
 * Selects the given index for the video track type; the owner's qualityController must be non-null
 * when this runs.
 */
package app.player.core;

import app.player2.TrackController;

final class VideoQualityRunnable implements Runnable {
  final WebPlayerListener owner;
  final int quality;

  VideoQualityRunnable(WebPlayerListener owner, int quality) {
    this.owner = owner;
    this.quality = quality;
  }

  @Override
  public final void run() {
    this.owner.qualityController.selectTrack(TrackController.videoType, this.quality);
  }
}
