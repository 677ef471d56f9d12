/*
 * Scheduler that leaves ad timing to the IMA SDK. It keeps the one kind of ad source it accepts
 * and, on each playlist item from the event bus, asks the controller to request ads from it. Cue
 * points from the loaded manager are scanned for a postroll marker and stripped of non-positive
 * entries before going to the controller. It always allows ads, and a content play request simply
 * starts the controller.
 */
package ads.ima;

import app.player.events.AdEventBus;
import app.media.playlist.AdBreak;
import app.model.IndexedItem;
import app.model.listeners.PlaylistItemListener;

import com.longtailvideo.jwplayer.media.ads.AdvertisingException;

import java.util.List;

public final class ImaPlaylistScheduler implements AdScheduler, PlaylistItemListener {

  private com.longtailvideo.jwplayer.media.ads.n vmap;
  private boolean postRollFound = false;
  private boolean postRollPlayed = false;

  private final ImaAdsController owner;
  private final AdEventBus eventBus;

  public ImaPlaylistScheduler(ImaAdsController owner, AdEventBus eventBus) {
    this.owner = owner;
    this.eventBus = eventBus;
    eventBus.subscribe(this);
  }

  @Override
  public final void schedule(com.longtailvideo.jwplayer.media.ads.i adSource,
                             List<AdBreak> adBreaks) {
    // Any other source throws, so vmap is set only from an accepted source. onPlaylistItem needs
    // schedule to have run first.
    if (adSource instanceof com.longtailvideo.jwplayer.media.ads.n) {
      vmap = (com.longtailvideo.jwplayer.media.ads.n) adSource;
      return;
    }
    throw new AdvertisingException("ImaPlaylistScheduler can only schedule VMAPs");
  }

  @Override
  public final boolean canPlayAds() {
    return true;
  }

  @Override
  public final boolean hasPostRoll() {
    return postRollFound;
  }

  @Override
  public final boolean isPostRollPlayed() {
    return postRollPlayed;
  }

  @Override
  public final boolean needsRestart() {
    return false;
  }

  /**
   * Moves the found flag into the played flag, so after completion hasPostRoll is false and
   * isPostRollPlayed tells whether one was found.
   */
  @Override
  public final void onContentComplete() {
    postRollPlayed = postRollFound;
    postRollFound = false;
  }

  @Override
  public final void onContentResumed() {

  }

  @Override
  public final void release() {
    eventBus.removeListener(this);
  }

  @Override
  public final boolean canPlayContent() {
    owner.start();
    return true;
  }

  @Override
  public final void clearState() {
  }

  @Override
  public final void onPlaylistItem(IndexedItem indexedItem) {
    // The position is always UNKNOWN and the offset is an empty string.
    owner.requestAds(vmap.k(), com.longtailvideo.jwplayer.media.ads.d.UNKNOWN, "");
  }

  @Override
  public final void filterCuePoints(List<Float> cuePoints) {
    for (Float cuePoint : cuePoints) {
      // A cue point of -1 marks a postroll. One match is enough.
      if (cuePoint == -1f) {
        postRollFound = true;
        break;
      }
    }
    // After each in-place removal the index steps back so the next element is not skipped. For
    // example, with [0, -1, 15], 0 is removed at i=0, i returns to 0, -1 is removed, and [15] is
    // left.
    for (int i = 0; i < cuePoints.size(); i++) {
      if (cuePoints.get(i) <= 0) {
        cuePoints.remove(i);
        i--;
      }
    }
    owner.setCuePoints(cuePoints);
  }
}
