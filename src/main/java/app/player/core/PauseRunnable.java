/*
 * Pauses content. It stops progress tracking, tells a FreeWheel controller if one is present, then
 * pauses the media control only when a player exists and the control reports it can pause.
 */
package app.player.core;

import app.player2.MediaControl;

import com.longtailvideo.jwplayer.freewheel.FwController;

final class PauseRunnable implements Runnable {
  final WebPlayerListener owner;

  PauseRunnable(WebPlayerListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.stopProgressTracking();
    FwController freewheel = this.owner.freewheel;
    if (freewheel != null) {
      freewheel.onContentPause();
    }

    WebPlayerListener owner = this.owner;
    if (owner.player != null) {
      MediaControl mediaControl = owner.mediaControl;
      if (mediaControl != null && mediaControl.canPause()) {
        this.owner.mediaControl.pause();
      }
    }

  }
}
