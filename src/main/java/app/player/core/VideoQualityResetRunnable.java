/*
 * Selects the given index for the audio track type through the owner's track controller. That
 * controller must already exist, since it is not null-checked.
 */
package app.player.core;

import app.player2.TrackController;

final class VideoQualityResetRunnable implements Runnable {
  final WebPlayerListener owner;
  final int quality;

  VideoQualityResetRunnable(WebPlayerListener owner, int quality) {
    this.owner = owner;
    this.quality = quality;
  }

  @Override
  public final void run() {
    this.owner.qualityController.selectTrack(TrackController.audioType, this.quality);
  }
}
