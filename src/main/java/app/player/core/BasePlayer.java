/*
 * Base for player backends. It keeps the current source identifier, URL, request headers and
 * last-seen scheme, each read and written under the instance lock. It also gives default hooks
 * that return nothing or fixed values; subclasses override them and, per @CallSuper, chain to
 * super. load() normalizes the URL, remembers an absolute URL's scheme for later protocol-relative
 * URLs, and parses the headers JSON. loadFromJson() parses an item and returns the subclass's
 * canPlay() answer.
 */
package app.player.core;

import androidx.annotation.CallSuper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.PlayerHost;
import app.skin.PlayerConfig;
import app.media.playlist.PlayableItem;

public abstract class BasePlayer {
  /**
   * Host set only through setAdapter(); null until that call.
   */
  protected PlayerHost adapter;
  /**
   * Config given at construction and replaceable through setDataSource().
   */
  protected PlayerConfig dataSource;
  /**
   * Identifier passed to load(); read back by getSource().
   */
  private String source;
  /**
   * Holds the normalized URL from load(), not a media type; the mediaType argument is not stored.
   */
  private String type;
  /**
   * Headers parsed by load(); null when none were given or the JSON could not be parsed.
   */
  private Map<String, String> httpHeaders;
  // Scheme prefix (including the colon) used for protocol-relative URLs
  private String protocol = "http:";

  public BasePlayer(PlayerConfig dataSource) {
    this.dataSource = dataSource;
  }

  private synchronized void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onMute(boolean mute) {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onStop() {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onReset() {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public String getSupportedQualities() {
    // An empty JSON array, meaning no qualities are offered by default.
    return "[]";
  }

  @SuppressWarnings("unused")
  @CallSuper
  public int getQualityIndex() {
    return 0;
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onQualityChanged(int quality) {
    new StringBuilder().append("setCurrentQuality(").append(quality).append(")");
  }

  @CallSuper
  public void setCurrentQuality(int quality) {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onSeek(int seekPosition) {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onTrackSelected(int track) {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void onPositionChanged(float position) {
  }

  @SuppressWarnings("unused")
  @CallSuper
  public boolean isLive() {
    return false;
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void setPlaybackRate(float rate) {
    new StringBuilder().append("setPlaybackRate(").append(rate).append(")");
  }

  @SuppressWarnings("unused")
  @CallSuper
  public void stop() {
  }


  /**
   * Decides whether this backend handles the item; loadFromJson() returns this answer.
   */
  public abstract boolean canPlay(PlayableItem item);

  public abstract long getBufferPosition();

  public abstract long getDuration();

  public abstract long getPosition();

  @SuppressWarnings("unused")
  @CallSuper
  public boolean canHandle(boolean update) {
    return true;
  }

  @CallSuper
  public void load(@SuppressWarnings("unused") String identifier, String url, String mediaType,
                    String headersJson, @SuppressWarnings("unused") boolean autoplay,
                    @SuppressWarnings("unused") float playbackPosition, @SuppressWarnings("unused") boolean reload,
                    @SuppressWarnings("unused") float playbackRate) {
    // Debug message, built but never logged
    new StringBuilder().append("load(), url: ").append(url).append(", type: ").append(mediaType).append(", httpHeaders: ").append(headersJson)
        .append(", position: ").append(playbackPosition).append(", preload: ").append(reload);
    if (url.startsWith("//")) {
      url = this.getProtocol() + url;
    } else if (url.startsWith("http://") || url.startsWith("https://")) {
      String protocol = url.substring(0, url.indexOf("://") + 1);
      this.setProtocol(protocol);
    }

    this.setSource(identifier);
    // Stores the normalized URL, not mediaType, as the type.
    this.setType(url);
    Map<String, String> headers;
    // The literal string "undefined" is treated the same as null: no headers.
    if (headersJson != null && !headersJson.equals("undefined")) {
      headers = null;
      try {
        JSONObject headersObj = new JSONObject(headersJson);
        // If the JSONObject constructor throws, headers stays null and the error is only printed.
        headers = new HashMap<>();
        Iterator<String> iterator = headersObj.keys();

        while (iterator.hasNext()) {
          String key = iterator.next();
          headers.put(key, headersObj.getString(key));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      headers = null;
    }

    // Each load replaces the previous headers, including with null.
    this.setHttpHeaders(headers);
  }

  public final synchronized String getSource() {
    return this.source;
  }

  private synchronized void setType(String str) {
    this.type = str;
  }

  public final synchronized String getType() {
    return this.type;
  }

  public final synchronized void setSource(String str) {
    this.source = str;
  }

  /**
   * Returns false, after printing the stack trace, when PlayableItem.parse throws JSONException.
   */
  public final boolean loadFromJson(String json) {
    try {
      return this.canPlay(PlayableItem.parse(json));
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }
  }

  public void setDataSource(PlayerConfig source) {
    this.dataSource = source;
  }

  /**
   * Returns the stored map itself, so callers share it with this object.
   */
  public final synchronized Map<String, String> getHttpHeaders() {
    return this.httpHeaders;
  }

  private synchronized void setHttpHeaders(Map<String, String> map) {
    this.httpHeaders = map;
  }

  public final void setAdapter(PlayerHost playerAdapter) {
    this.adapter = playerAdapter;
  }

  private synchronized String getProtocol() {
    return this.protocol;
  }
}
