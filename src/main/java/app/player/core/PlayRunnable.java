/*
 * Starts or resumes content, letting ad controllers act first. A FreeWheel controller takes over
 * the request entirely. An IMA controller whose scheduler blocks content has its listeners
 * notified, and the call ends there. Otherwise ads are initialised and the media control is
 * started.
 */
package app.player.core;

import ads.ima.AdBreakListener;
import ads.ima.AdScheduler;
import ads.ima.ImaAdsController;
import app.player2.MediaControl;

import com.longtailvideo.jwplayer.freewheel.FwController;

final class PlayRunnable implements Runnable {
  final WebPlayerListener owner;

  PlayRunnable(WebPlayerListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (this.owner.isPaused()) {
      this.owner.onUnpaused();
      this.owner.setPaused(false);
    }

    WebPlayerListener owner = this.owner;
    FwController freewheel = owner.freewheel;
    if (freewheel != null) {
      freewheel.onContentPlay(owner.mediaControl);
      // FreeWheel handles the play request, so none of the IMA or start logic runs.
      return;
    }

    ImaAdsController adsController = owner.adsController;
    adsCheck:
    {
      if (adsController != null) {
        AdScheduler scheduler = adsController.scheduler;
        // Content may start when there is no scheduler or the scheduler allows it
        boolean contentAllowed = scheduler == null || scheduler.canPlayContent();
        if (!contentAllowed) {
          for (AdBreakListener adBreakListener : adsController.listeners) {
            adBreakListener.onContentPlayRequested();
          }
        }

        if (contentAllowed) {
          break adsCheck;
        }
      }

      // Reached with a non-null controller only when the scheduler refused content, so play stops
      // here; with no IMA controller the block is left and playback proceeds.
      if (this.owner.adsController != null) {
        return;
      }
    }

    this.owner.initAds();

    MediaControl mediaControl = this.owner.mediaControl;
    if (mediaControl != null) {
      mediaControl.start();
    }

    owner = this.owner;
    // With no media control but audioOnly set, the backend is reset, released and reloaded with
    // reload(true).
    if (owner.mediaControl == null && owner.audioOnly) {
      owner.resetState();
      this.owner.release(false);
      this.owner.reload(true);
    }
  }
}
