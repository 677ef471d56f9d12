package app.player.core;

import android.webkit.JavascriptInterface;

public final class PlayerJsBridge {
  /** How many holders besides the view share these providers; the view releases them at 0. */
  public int refCount;

  public int selectedIndex;
  public BasePlayer[] players;

  public PlayerJsBridge(BasePlayer... players) {
    this.players = players;
    this.selectedIndex = 0;
  }

  public final int getPlayerCount() {
    return this.players == null ? 0 : this.players.length;
  }

  public final boolean isSecondSelected() {
    return this.selectedIndex == 1;
  }

  // Returns the audio tracks of the active player.
  @JavascriptInterface
  public final String getAudioTracks() {
    return this.players[this.selectedIndex].getSupportedQualities();
  }

  // Returns the active audio track index.
  @JavascriptInterface
  public final int getCurrentAudioTrack() {
    return this.players[this.selectedIndex].getQualityIndex();
  }

  // Returns the provider identifier of the active player.
  @JavascriptInterface
  public final String getProviderId() {
    return this.players[this.selectedIndex].getSource();
  }

  // Returns whether the active player plays audio only.
  @JavascriptInterface
  public final boolean isAudioFile() {
    return this.players[this.selectedIndex].isLive();
  }

  // No-op.
  @JavascriptInterface
  public final void attachMedia() { }

  // Load method.
  @JavascriptInterface
  public final void load(String adUrls, String pageUrl, String contentUrl, String contentType, boolean preload, float playbackRate, boolean stretching, float position) {
    this.players[this.selectedIndex].load(adUrls, pageUrl, contentUrl, contentType, preload, playbackRate, stretching, position);
  }

  // Mutes the active player.
  @JavascriptInterface
  public final void mute(boolean mute) {
    this.players[this.selectedIndex].onMute(mute);
  }

  // Pauses the active player.
  @JavascriptInterface
  public final void pause() {
    this.players[this.selectedIndex].stop();
  }

  // Starts playback of the active player.
  @JavascriptInterface
  public final void play() {
    this.players[this.selectedIndex].onStop();
  }

  // No-op.
  @JavascriptInterface
  public final void detachMedia()  { }

  // Seeks the active player.
  @JavascriptInterface
  public final void seek(float seconds) {
    this.players[this.selectedIndex].onPositionChanged(seconds);
  }

  // No-op.
  @JavascriptInterface
  public final void attachMedia(String providerId) { }

  // Sets the active audio track by index.
  @JavascriptInterface
  public final void setCurrentAudioTrack(int index) {
    this.players[this.selectedIndex].onQualityChanged(index);
  }

  // Sets the active quality level by index.
  @JavascriptInterface
  public final void setCurrentQuality(int q) {
    this.players[this.selectedIndex].setCurrentQuality(q);
  }

  // Sets fullscreen mode on the active player.
  @JavascriptInterface
  public final boolean setFullscreen(boolean fullscreen) {
    return this.players[this.selectedIndex].canHandle(fullscreen);
  }

  // Always returns an empty list.
  @JavascriptInterface
  public final String getQualityLevels() {
    return "[]";
  }

  // Sets the playback speed of the active player.
  @JavascriptInterface
  public final void setPlaybackRate(float speed) {
    this.players[this.selectedIndex].setPlaybackRate(speed);
  }

  // Sets the provider identifier of the active player.
  @JavascriptInterface
  public final void setProviderId(String providerId) {
    this.players[this.selectedIndex].setSource(providerId);
  }

  // Sets the active subtitles track by index.
  @JavascriptInterface
  public final void setSubtitlesTrack(int index) {
    this.players[this.selectedIndex].onSeek(index);
  }

  // Stops the active player.
  @JavascriptInterface
  public final void stop() {
    this.players[this.selectedIndex].onReset();
  }

  // Returns whether the active player supports the given type.
  @JavascriptInterface
  public final boolean supports(String type) {
    return this.players[this.selectedIndex].loadFromJson(type);
  }
}
