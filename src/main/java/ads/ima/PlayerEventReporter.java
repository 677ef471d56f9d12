/*
 * Builds ad event payloads as JSON and hands them to the host as a trigger call string. Each
 * payload combines the ad tag, the current ad progress from the paired ad player, optional ad
 * details and key/value pairs from the caller. The constructor links the reporter into its ad
 * player as that player's tracker. This is why requestAds creates a new reporter for each new ad
 * player.
 */
package ads.ima;

import androidx.annotation.Nullable;

import app.core.PlayerHost;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerEventReporter {

  private final String adTag;
  private final ImaVideoAdPlayer adPlayer;
  private final PlayerHost playbackController;
  Ad currentAd;

  PlayerEventReporter(String adTag, PlayerHost playbackController, ImaVideoAdPlayer adPlayer) {
    this.adTag = adTag;
    this.playbackController = playbackController;
    this.adPlayer = adPlayer;
    adPlayer.tracker = this;
  }

  final void sendAdPlayEvent(Ad ad) {
    Map<String, String> state = stateChangeParams("IDLE", "PLAYING");
    trigger("jwplayer.events.JWPLAYER_AD_PLAY", ad, state);
  }

  /**
   * The type is inserted as given, so the caller supplies any quotes. For example, 'adRequest'
   * gives playerInstance.trigger('adRequest', {...});
   */
  public final void trigger(String type, Ad ad, Map<String, String> state) {
    String message = String.format("playerInstance.trigger(%s, %s);", type,
        buildEventJson(ad, state));
    playbackController.showMessage(message);
  }

  /**
   * Any exception, including those from the ad getters, is printed, and whatever keys were already
   * put are still returned.
   */
  private String buildEventJson(@Nullable Ad ad, @Nullable Map<String, String> state) {
    VideoProgressUpdate progress = adPlayer.getAdProgress();
    JSONObject object = new JSONObject();
    try {
      object.put("client", "googima");
      object.put("tag", adTag);
      object.put("position", progress.getCurrentTime());
      object.put("duration", progress.getDuration());
      if (ad != null) {
        // Drops everything from the first slash on, so video/mp4 becomes video.
        String contentType = ad.getContentType().replaceAll("/.*", "");
        String linear = ad.isLinear() ? "linear" : "non-linear";
        object.put("creativetype", contentType);
        object.put("linear", linear);
        object.put("adtitle", ad.getTitle());

        int podIndex = ad.getAdPodInfo().getPodIndex();
        String adPosition;
        // A pod index of -1 gives post, 0 gives pre and any other value gives mid.
        if (podIndex == -1) {
          adPosition = "post";
        } else if (podIndex == 0) {
          adPosition = "pre";
        } else {
          adPosition = "mid";
        }
        object.put("adposition", adPosition);
        object.put("sequence", ad.getAdPodInfo().getAdPosition());
        object.put("podCount", ad.getAdPodInfo().getTotalAds());
        object.put("universalAdIdRegistry", ad.getUniversalAdIdRegistry());
        object.put("universalAdIdValue", ad.getUniversalAdIdValue());
        object.put("adsystem", "JW Player");
      }
      // State keys are written last, so they replace same-named keys such as adposition.
      if (state != null) {
        putAll(object, state);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return object.toString();
  }

  private static void putAll(JSONObject object, Map<String, String> map) throws JSONException {
    for (Map.Entry<String, String> entry : map.entrySet()) {
      object.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Holds the old and new state names. sendAdPlayEvent uses it for IDLE to PLAYING.
   */
  static Map<String, String> stateChangeParams(String oldState, String newState) {
    Map<String, String> map = new HashMap<>();
    map.put("oldstate", oldState);
    map.put("newstate", newState);
    return map;
  }
}
