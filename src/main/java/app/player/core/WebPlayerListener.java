/*
 * Adapts an ExoPlayer wrapper to the BasePlayer contract that the page drives, and reports player
 * state back to the page through the adapter. Page commands such as load, play, pause, seek, mute,
 * quality and fullscreen first update the base class, then post a runnable, so the player work
 * runs later on the handler's thread. loadSource registers this object as the controller's ready
 * listener. onPlayerCreated then attaches listeners and a FormatMetadataReporter to the new
 * wrapper, builds the TrackController and posts a reload. Player callbacks keep the live/DVR
 * flags, the progress and ads trackers and the page's state strings current, and release(boolean)
 * detaches everything and drops the wrapper.
 */
package app.player.core;

import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.StringRes;
import ads.ima.ImaAdsController;
import app.skin.PlayerConfig;
import app.i18n.Localizer;
import app.player.layout.LayoutHelper;
import app.ads.format.AdFormat;
import app.ads.format.AdFormatFactory;
import app.media.playlist.PlayableItem;
import app.player.events.EventBridge;
import app.player.tracking.AdsTracker;
import app.player.tracking.ProgressTracker;
import app.player2.ExoPlayerWrapper;
import app.player2.MediaControl;
import app.player2.MediaPlayer2;
import app.player2.PlayerController;
import app.player2.TrackController;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.longtailvideo.jwplayer.freewheel.FwController;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class WebPlayerListener extends BasePlayer implements PlayerController.PlayerReadyListener, MediaPlayer2.TimelineListener, MediaPlayer2.VideoListener, ExoPlayerWrapper.CuesListener, ExoPlayerWrapper.FormatListener, ExoPlayerWrapper.PlaybackParametersListener, PlayerBackend {
  /**
   * Derived from the wrapper's isVod flag on each timeline change and each READY state; resetState
   * clears it.
   */
  public boolean live;
  public boolean loading;
  public boolean buffering;
  public ImaAdsController adsController;
  public FwController freewheel;
  public TrackController qualityController;
  /**
   * Start position passed by reload; -1 unless something sets it.
   */
  public long seekPositionMs = -1;
  public int[] rendererIndexes;
  public boolean enabled = false;
  /** Set while a player released on host pause is being rebuilt. */
  public boolean restoring;
  /** The last load asked for audio only. */
  boolean audioOnly;
  boolean dvrEnabled;
  boolean statsSent;
  boolean bufferingState;
  /**
   * -1 means no pending selection. Any other value is applied through the track controller when a
   * player is created, and release(boolean) puts it back to -1.
   */
  int pendingQuality = -1;
  int quality;
  /**
   * When true, the next READY state sends a 'seeked' event and clears the flag.
   */
  boolean seekPending;
  /**
   * Copy-on-write, so a listener may be added or removed while a notify loop is iterating.
   */
  CopyOnWriteArraySet<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
  MediaControl mediaControl;
  public ExoPlayerWrapper player;
  public PlayerController controller;
  /**
   * Value getPosition returns in DVR mode; resetState puts it back to -1.
   */
  long livePositionMs = -1;
  private final Handler handler;
  private EventBridge resources;
  LayoutHelper layoutHelper;
  private Localizer localizer;
  private FormatMetadataReporter metadataReporter;
  private ProgressTracker progressTracker;
  private AdsTracker adsTracker;
  /**
   * Passed to preparePlayer3 on every load, so a rebuilt player starts at the last speed the
   * player reported.
   */
  float playbackSpeed = 1;
  /**
   * Default position of timeline window 0, in ms; updateLiveState compares it with 120000.
   */
  private long windowPositionMs;
  /**
   * Makes the DVR jump to the default position happen once until resetState runs.
   */
  private boolean seekedToDefault;
  private boolean paused;

  public WebPlayerListener(Handler handler, PlayerController controller, EventBridge resources, PlayerConfig config, LayoutHelper layoutHelper, Localizer localizer, @NonNull PlayerEventListener listener) {
    super(config);
    this.handler = handler;
    this.controller = controller;
    this.resources = resources;
    this.layoutHelper = layoutHelper;
    this.localizer = localizer;
    listeners.add(listener);
  }

  final void initAds() {
    // Nothing happens without a player. The tracker is built once and reused, and it is started on
    // every call.
    if (player == null) { return; }
    if (adsTracker == null) {
      adsTracker = new AdsTracker(adapter, player, this);
    }

    adsTracker.start();
  }

  private void updateLiveState() {
    // Example: a live stream whose window default position is 150000 ms gives live and dvrEnabled
    // both true; at 90000 ms only live is true.
    live = !player.isVod;
    // A live window longer than two minutes is treated as DVR.
    dvrEnabled = live && windowPositionMs > 120000;
  }

  private void notifyPlayStarted() {
    for (PlayerEventListener listener : listeners) {
      listener.onReady();
    }
  }

  @Override
  public final void setDataSource(PlayerConfig sd) {
    super.setDataSource(sd);
    // The caption style is refreshed from the same config that the base class stores.
    controller.applyCaptionStyle(sd);
  }

  /**
   * @return the media the provider last loaded, which a player released on pause reloads
   */
  @Override
  public final boolean canResume() {
    // Reports only the live flag.
    return live;
  }

  public final String getMediaSource() {
    return getType();
  }

  /**
   * Tells the page that playback was asked for.
   */
  final void onUnpaused() {
    if (adapter != null) {
      adapter.reset();
    }
  }

  public final void reload(boolean e) {
    // Reloads the current type with the stored quality, the base class's HTTP headers and
    // seekPositionMs.
    loadSource(getType(), e, quality, this.getHttpHeaders(), this.seekPositionMs);
  }

  public final void release(boolean completely) {
    // Trackers stop before the controller releases the player. The listeners are removed from the
    // wrapper before the reference is dropped, so that wrapper no longer calls into this object.
    this.stopProgressTracking();
    this.stopAdsTracking();
    this.resetState();
    this.progressTracker = null;
    this.adsTracker = null;

    controller.releasePlayer(completely);
    // loadSource sets the ready listener again before the next prepare.
    controller.playerReadyListener = null;

    if (player != null) {
      player.playbackParametersListeners.remove(this);
      player.stateListeners.remove(this);
      player.cuesListeners.remove(this);
      player.removeFormatListener(this);
      player.removeFormatListener(this.metadataReporter);
      player.timelineListeners.remove(this);
      player.metadataListener = null;
      player = null;
    }
    this.pendingQuality = -1;
  }

  /**
   * Synchronized together with isPaused, because state callbacks read the flag while commands set
   * it.
   */
  final synchronized void setPaused(boolean p) {
    this.paused = p;
  }

  @Override
  public final void onReset() {
    super.onReset();
    // The base class sees the change immediately; the player work runs later on the handler.
    this.handler.post(new ResumeRunnable(this));
  }

  @Override
  public final synchronized long getDuration() {
    // Returns -1 for live without DVR, and the negated duration under DVR, so a 600000 ms window
    // reads -600000. On-demand media returns the wrapper's duration, and 0 is returned when no
    // player exists.
    if (player != null) {

      if (live && !dvrEnabled) {
        return -1;
      }

      if (dvrEnabled) {
        return player.getDuration() * -1;
      }

      return player.getDuration();
    }

    return 0;
  }

  @Override
  public final synchronized long getPosition() {
    // Returns -1 for live without DVR, livePositionMs under DVR, the ExoPlayer position otherwise,
    // and 0 without a player.
    if (player != null) {

      if (live && !dvrEnabled) {
        return -1;
      }

      if (dvrEnabled) {
        return livePositionMs;
      }

      return player.exoPlayer.getCurrentPosition();
    }

    return 0;
  }

  @Override
  public final boolean isBuffering() {
    return this.bufferingState;
  }

  @Override
  public final synchronized long getBufferPosition() {
    if (player != null) {
      // Uses the current playback position, the same value getPosition gives for on-demand media.
      return player.exoPlayer.getCurrentPosition();
    }

    return 0;
  }

  @Override
  public final boolean isLive() {
    // The base result is ignored. The player is dereferenced without a null check, so this needs a
    // created player.
    super.isLive();
    List<Format> audioTracks = player.getTracks(1);
    List<Format> qualityTracks = player.getTracks(0);
    List<Format> captionTracks = player.getTracks(2);
    // True only when track group 1 has entries and groups 0 and 2 are both empty.
    return !audioTracks.isEmpty() && qualityTracks.isEmpty() && captionTracks.isEmpty();
  }

  final void stopProgressTracking() {
    // The tracker is cancelled, released and dropped, so the next READY state builds a new one.
    if (this.progressTracker != null) {
      this.progressTracker.cancel();
      this.progressTracker.release();
      this.progressTracker = null;
    }
  }

  public final void stopAdsTracking() {
    // The reference is kept, so initAds starts this same instance again rather than building a new
    // one.
    if (this.adsTracker != null) {
      this.adsTracker.release();
    }
  }

  final synchronized boolean isPaused() {
    return paused;
  }

  final void resetState() {
    // Returns the live/DVR values to their pre-load state, so the next READY re-derives them and
    // allows the DVR default seek again.
    this.dvrEnabled = false;
    this.live = false;
    this.windowPositionMs = 0;
    this.seekedToDefault = false;
    this.livePositionMs = -1;
  }

  @Override
  public final void stop() {
    super.stop();
    this.handler.post(new PauseRunnable(this));
  }

  @Override
  public final void setCurrentQuality(int q) {
    super.setCurrentQuality(q);
    this.handler.post(new VideoQualityRunnable(this, q));
  }

  @Override
  public final void loadSource(String type, boolean b, int i, Map<String, String> httpHeaders, long seekPositionMs) {
    // Set before preparing, so a wrapper created by this prepare reaches onPlayerCreated.
    controller.playerReadyListener = this;
    controller.preparePlayer3(type, b, seekPositionMs, true, i, httpHeaders, this.playbackSpeed);
  }

  @Override
  public final void onStop() {
    super.onStop();
    this.handler.post(new PlayRunnable(this));
  }

  @Override
  public final void setPlaybackRate(float speed) {
    super.setPlaybackRate(speed);
    // Without a player, only the base class records the speed.
    if (this.player != null) {
      this.player.setPlaybackSpeed(speed);
    }
  }

  @Override
  public final int getQuality() {
    return this.quality;
  }

  public interface PlayerEventListener {
    void onReady();
    void onRelease();
    void onError(Exception e);
  }

  @Override
  public final void onPlayerCreated(ExoPlayerWrapper player) {
    this.player      = player;
    this.mediaControl = this.player.mediaControl;

    this.player.addVideoListener(this);
    this.player.addFormatListener(this);
    this.player.timelineListeners.add(this);
    // The reporter and the TrackController below capture getSource() before setSource updates it a
    // few steps later.
    this.metadataReporter = new FormatMetadataReporter(this.adapter, this.resources, this.getSource());
    this.player.addCuesListener(this);
    this.player.addFormatListener(this.metadataReporter);
    // The reporter is both a format listener and the wrapper's single metadata listener.
    this.player.metadataListener = this.metadataReporter;
    this.player.playbackParametersListeners.add(this);

    this.qualityController = new TrackController(player, this.adapter, this.getSource());
    // A quality chosen before the player existed is applied now, under
    // TrackController.subtitleType.
    if (pendingQuality != -1) {
      qualityController.selectTrack(TrackController.subtitleType, pendingQuality);
    }

    setSource(this.dataSource.getProviderId());
    initAds();

    // Posted last, so the reload runs only after every listener is attached and the ads tracker
    // has started.
    handler.post(new ReloadRunnable(this));
  }

  @Override
  public final void onMute(boolean mute) {
    super.onMute(mute);
    this.handler.post(new VolumeRunnable(this, mute));
  }

  @Override
  public final void onSeek(int index) {
    super.onSeek(index);
    this.handler.post(new QualityChangeRunnable(this, index));
  }

  @Override
  public final void release() {
    this.stopProgressTracking();
    AdsTracker adsTracker = this.adsTracker;
    if (adsTracker != null) {
      adsTracker.cancel();
      this.adsTracker.release();
      this.adsTracker = null;
    }
  }

  @Override
  public final void start() {
    // Sends the COMPLETE state, "states.COMPLETE"; this is what playback end reports when there is
    // no ads controller.
    this.adapter.setOption(this.getSource(), PlaybackState.COMPLETE.toString());
  }

  @Override
  public final void onPlayerError2(Exception e) {
    Localizer l = this.localizer;
    String message = null;
    // Unwrap playback exceptions down to their root cause.
    Throwable cause = e;
    // Stops at the first cause that is not an ExoPlaybackException, or at one with no cause.
    while (cause.getCause() != null && cause instanceof ExoPlaybackException) {
      cause = cause.getCause();
    }

    // The order matters: InvalidResponseCodeException extends HttpDataSourceException, which
    // extends IOException, so the specific checks come first.
    if (cause instanceof UnrecognizedInputFormatException) {
      message = l.getString(StringRes.jw_error_unrecognized_input_format_exception);
    } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
      MediaCodecRenderer.DecoderInitializationException dex = (MediaCodecRenderer.DecoderInitializationException) cause;
      // A decoder failure that has codec info leaves message null, so the exception's own message
      // is used.
      if (dex.codecInfo == null) {
        message = l.getString(StringRes.jw_error_decoder_initialization_exception);
      }
    } else if (cause instanceof IllegalArgumentException) {
      message = l.getString(StringRes.jw_error_illegal_argument_exception);
    } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
      message = l.getString(StringRes.jw_error_invalid_response_code_exception);
    } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
      message = l.getString(StringRes.jw_error_http_data_source_exception);
    } else if (cause instanceof IOException) {
      message = l.getString(StringRes.jw_error_io_exception);
    }

    // Falls back when no type matched or the localized string is empty.
    if (message == null || message.isEmpty()) {
      message = e.getMessage();
    }

    this.adapter.logError(this.getSource(), message, e);
    // Listeners get the original exception, not the unwrapped cause.
    for (PlayerEventListener listener : listeners) {
      if (listener != null) {
        listener.onError(e);
      }
    }
  }

  @Override
  public final void onTimelineChanged2(Timeline timeline) {
    // Empty timelines are ignored. Otherwise a 150000 ms default position is sent as 150 seconds,
    // and then the live/DVR state is recomputed.
    if (!timeline.isEmpty()) {
      Timeline.Window window = new Timeline.Window();
      timeline.getWindow(0, window);
      windowPositionMs = window.getDefaultPositionMs();
      this.adapter.setNumber(this.getSource(), windowPositionMs / 1000);
      updateLiveState();
    }
  }

  @Override
  public final void load(String adUrls, String pageUrl, String contentUrl, String contentType, boolean preload, float playbackRate, boolean stretching, float position) {
    super.load(adUrls, pageUrl, contentUrl, contentType, preload, playbackRate, stretching, position);
    this.handler.post(new LoadRunnable(this, stretching, preload, contentUrl, playbackRate, position));
  }

  @Override
  public final void onPositionChanged(float position) {
    super.onPositionChanged(position);
    this.handler.post(new SeekRunnable(this, position));
  }

  @Override
  public final synchronized void onPlaybackParameters(@Nullable PlaybackParameters param1) {
    // A null parameter resets the speed to 1. Otherwise the reported speed is stored for later
    // loads and sent to the page.
    if (param1 == null) {
      setPlaybackRate(1);
    } else {
      playbackSpeed = param1.speed;
      if (this.adapter != null) {
        this.adapter.setFloatOption(this.getSource(), playbackSpeed);
      }
    }
  }

  @Override
  public final boolean canHandle(boolean fullscreen) {
    // Always returns true; the fullscreen change runs later on the handler.
    super.canHandle(fullscreen);
    this.handler.post(new ReadyStateRunnable(this, fullscreen));
    return true;
  }

  @Override
  public final void onQualityChanged(int index) {
    super.onQualityChanged(index);
    this.handler.post(new VideoQualityResetRunnable(this, index));
  }

  @Override
  public final boolean canPlay(PlayableItem item) {
    // Any item with content is accepted, whatever its type.
    return item.getContent() != null;
  }

  @Override
  public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
  }

  @Override
  public final void onFormatEnabled(Format format) {
    // Reports only when there is more than one quality track. The mode is 'auto' when the selected
    // quality index is 0, and 'manual' otherwise.
    if (qualityController.player.getTracks(0).size() > 1) {
      boolean b = qualityController.selectedTracks[0] == 0;

      AdFormat q = null;
      // Matches on width, height and bitrate together. A 1280x720 format at 2500000 needs a level
      // with all three values, or a new level is built from them.
      for (AdFormat i : qualityController.qualityLevels) {
        if (i.getWidth() == format.width &&
            i.getHeight() == format.height &&
            i.getBitrate() == format.bitrate) {
          q = i;
          break;
        }
      }

      if (q == null) {
        q = AdFormatFactory.create(format.width, format.height, format.bitrate);
      }

      adapter.showMessage("triggerEvent('visualQuality', '" + this.getSource() + "', "+ (b ? "'auto'" : "'manual'") + ", " + q.toJson() + ", '" + "auto" + "');");
    }
  }

  @Override
  public final void onFormatDisabled(Format format) {

  }

  @Override
  public final void onCues2(List<Cue> list, boolean hasCueText) {
    if (!hasCueText) {
      TrackController tracks = this.qualityController;
      // Cues without cue text select the caption track at the stored subtitle index, but only
      // while captions are not yet selected.
      if (!tracks.captionsSelected && list.size() > 0) {
        tracks.selectTrack(tracks.captionTrackType, tracks.selectedTracks[TrackController.subtitleType]);
      }
    }
  }

  @Override
  public final void onPlayerStateChanged2(boolean ready, int playbackState) {
    if (playbackState == ExoPlayer.STATE_READY) {
      updateLiveState();
      // A pending seek completes at READY: the progress tracker is created if needed and then
      // cancelled before 'seeked' is sent.
      if (this.seekPending) {
        this.seekPending = false;
        if (this.player != null) {
          if (this.progressTracker == null) {
            this.progressTracker = new ProgressTracker(this.adapter, this);
          }
          this.progressTracker.cancel();
        }
        this.adapter.showMessage("triggerEvent('seeked', '" + this.getSource() + "');");
      }
      // statsSent is not cleared by release or resetState, so this runs once per instance. Long
      // division happens before the widening, so 1500 ms becomes 1.0.
      if (!this.statsSent) {
        double pos = this.getBufferPosition() / 1000;
        double dur = this.getPosition() / 1000;
        double len = this.getDuration() / 1000;
        this.adapter.setRect(this.getSource(), len, pos, dur);
        statsSent = true;
      }
      if (ready) {
        // The first ready callback in DVR mode only jumps to the default position; the
        // play-started work waits for a later ready callback.
        if (!this.seekedToDefault && this.dvrEnabled) {
          this.player.exoPlayer.seekToDefaultPosition();
          this.seekedToDefault = true;
        } else {
          this.notifyPlayStarted();
          if (this.player != null) {
            if (this.progressTracker == null) {
              this.progressTracker = new ProgressTracker(this.adapter, this);
            }
            this.progressTracker.start();
          }
          TrackController a = this.qualityController;
          a.player = player;
          // Track lists load once, and only when at least one quality or audio track exists;
          // caption tracks alone don't trigger it.
          if (!a.loaded) {
            List<Format> q = player.getTracks(0);
            List<Format> t = player.getTracks(1);
            List<Format> c = player.getTracks(2);
            if (q.size() > 0 || t.size() > 0) {
              a.addQualityLevels(q);
              a.addAudioTracks(t);
              a.addCaptionTracks(c);
              a.loaded = true;
            }
          }
          this.adapter.setOption(this.getSource(), PlaybackState.PLAYING.toString());
          this.adapter.setMuted(true);
        }
      }
    } else if (playbackState == ExoPlayer.STATE_BUFFERING && !buffering && !loading && !isPaused()) {
      stopProgressTracking();
      this.adapter.setOption(this.getSource(), PlaybackState.BUFFERING.toString());
    } else {
      // This buffering case arises only when buffering or loading is set; it clears both flags.
      if (playbackState == ExoPlayer.STATE_BUFFERING && !isPaused()) {
        stopProgressTracking();
        buffering = false;
        loading = false;
      } else if (playbackState == ExoPlayer.STATE_ENDED) {
        this.stopProgressTracking();
        this.stopAdsTracking();

        // Without an ads controller, the end of playback just reports COMPLETE. Otherwise the
        // loader and scheduler are told the content finished, and without a post-roll the ad break
        // provider starts.
        if (adsController == null) {
          start();
          return;
        }
        if (adsController.adsLoader != null) {
          adsController.adsLoader.contentComplete();
        }
        if (adsController.scheduler != null) {
          adsController.scheduler.onContentComplete();
          if (!adsController.scheduler.hasPostRoll()) {
            adsController.adBreakProvider.start();
          }
        }
      }
    }
  }

  void notifyReleased() {
    for (PlayerEventListener listener : listeners) {
      listener.onRelease();
    }
  }

  private enum PlaybackState {
    PLAYING("PLAYING"), BUFFERING("BUFFERING"), READY("READY"), COMPLETE("COMPLETE");

    private String label;

    PlaybackState(String string) {
      // Page state strings carry a prefix: PLAYING becomes "states.PLAYING".
      label = "states." + string;
    }

    @Override
    public final String toString() {
      return label;
    }
  }

}
