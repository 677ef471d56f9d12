/*
 * Turns an IMA ad error into a reported ad-error event and then tries to get content playing
 * again. It maps the SDK error code to a reported code and sends it through the owner's event
 * reporter. It then tells the scheduler that content resumed, restores host visibility and picks a
 * recovery path from the host player's state. Every value it reads or writes lives on the shared
 * ImaAdsController.
 */
package ads.ima;

import android.text.TextUtils;
import android.util.Log;

import app.core.PlayerState;
import app.player2.MediaControl;
import app.player2.MediaPlayer2;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import java.util.HashMap;
import java.util.Map;

final class AdErrorHandler implements AdErrorEvent.AdErrorListener {

  private final ImaAdsController owner;

  AdErrorHandler(ImaAdsController owner) {
    this.owner = owner;
  }

  @Override
  public final void onAdError(AdErrorEvent event) {
    String errorCode;
    PlayerEventReporter eventReporter = owner.eventReporter;
    // Network and request failures map to 301, unknown responses to 101, and internal, argument,
    // unknown and playlist-tracking errors to 900. Any other error passes its own numeric code
    // through unchanged.
    switch (event.getError().getErrorCode()) {
      case ADS_REQUEST_NETWORK_ERROR:
      case FAILED_TO_REQUEST_ADS:
        errorCode = String.valueOf(301);
        break;
      case UNKNOWN_AD_RESPONSE:
        errorCode = String.valueOf(101);
        break;
      case INTERNAL_ERROR:
      case INVALID_ARGUMENTS:
      case UNKNOWN_ERROR:
      case PLAYLIST_NO_CONTENT_TRACKING:
        errorCode = String.valueOf(900);
        break;
      default:
        errorCode = String.valueOf(event.getError().getErrorCodeNumber());
        break;
    }
    String message = "Ad Error: " + event.getError().getMessage();

    Map<String, String> map = new HashMap<>();
    map.put("id", "-1");
    map.put("message", message);
    map.put("code", errorCode);
    // No Ad is passed, so the payload holds only the tag, ad progress and these three keys.
    eventReporter.trigger("jwplayer.events.JWPLAYER_AD_ERROR", null, map);

    owner.scheduler.onContentResumed();

    Log.e(ImaAdsController.LOG_TAG, "Ad Error: " + event.getError().getMessage());

    owner.notifyContentResumed();
    MediaPlayer2 player = owner.contentManager.getPlayer();
    PlayerState state = owner.playbackController.getController().getState();
    // Nothing happens once content has completed. If content is neither buffering nor playing and
    // the player's media URL equals the provider's type value, a player with a position above zero
    // is restarted. Otherwise started is set, which makes a later start() call do nothing.
    if (state != PlayerState.COMPLETE) {
      if (state != PlayerState.BUFFERING && state != PlayerState.PLAYING) {
        if (player != null
            && TextUtils.equals(
            owner.contentManager.getMediaUrl(), owner.adBreakProvider.getType())) {
          MediaControl control = player.getTrackInfo();
          if (control.getCurrentPosition() > 0) {
            control.start();
            return;
          }
          owner.started = true;
        }
      } else if (owner.adBreakProvider.getType() != null) {
        owner.contentPosition = 1000L * owner.contentChecker.getDurationSeconds();
        owner.contentUrl = owner.adBreakProvider.getType();
        owner.contentParams = owner.adBreakProvider.getHttpHeaders();
        if (owner.scheduler.canPlayAds()) {
          owner.resumeContent();
          return;
        }
      } else {
        // With no type value to reload from, host playback is stopped.
        owner.playbackController.stop();
      }
    }
  }
}
