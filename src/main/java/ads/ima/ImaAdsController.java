/*
 * Runs one IMA ad request at a time and hands playback back and forth between ads and content.
 * requestAds tears down the previous loader, manager and ad player, builds new ones and asks the
 * SDK for ads. onAdsManagerLoaded then attaches the shared listeners and passes the cue points to
 * the scheduler. The manager is initialised only after both start() and the manager load have
 * happened, in either order, which the startRequested and managerLoaded flags track. Ad events
 * pause content after saving its URL, headers and position, and resumeContent later reloads it
 * from that saved state.
 */
package ads.ima;

import android.content.Context;
import android.view.ViewGroup;

import app.core.PlayerHost;
import app.core.PlayerSnapshot;
import app.player.core.PlayerBackend;
import app.player.events.AdEventBus;
import app.ima.ContentProgressTracker;
import app.player2.ContentManager;
import app.player2.MediaPlayer2;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImaAdsController implements AdsLoader.AdsLoadedListener {

  static final String LOG_TAG = "h";

  private final ImaSdkSettings sdkSettings;
  private final ImaSdkFactory sdkFactory;
  private final ViewGroup adContainer;
  private final Context context;

  /**
   * When false, a content pause saves no provider state and always allows resuming.
   */
  boolean recordState = true;
  private boolean startRequested;
  private boolean managerLoaded;
  /**
   * Recomputed at each content pause. resumeContent reloads content only while this is true and a
   * content URL is saved.
   */
  boolean resumeAds = true;
  /**
   * Makes start() act at most once per request. requestAds clears it, and the error handler may
   * set it to block a start.
   */
  boolean started;

  PlayerEventReporter eventReporter;

  /**
   * Copy-on-write, so resumeContent can iterate while listeners are added. The constructor adds
   * its listener first.
   */
  public final Set<AdBreakListener> listeners = new CopyOnWriteArraySet<>();
  public final ContentProgressTracker contentProgressProvider;
  public final PlayerBackend adBreakProvider;
  public AdScheduler scheduler;
  public final WebViewTracker hierarchyListener;
  public ImaVideoAdPlayer adPlayer;
  public final AdEventBus eventBus;
  final ContentManager contentManager;
  final PlayerSnapshot contentChecker;
  String contentUrl;
  Map<String, String> contentParams;
  /**
   * Position handed to loadSource when content is reloaded. Each new request resets it to 0.
   */
  long contentPosition;

  final PlayerHost playbackController;

  public final AdEvent.AdEventListener adEventListener = new AdEventHandler(this);
  public final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorHandler(this);

  public ImaAdsController(Context context, ImaSdkFactory sdkFactory, ImaSdkSettings sdkSettings,
                          ContentProgressTracker contentProgressProvider, ViewGroup adContainer,
                          WebViewTracker hierarchyListener, PlayerBackend adBreakProvider,
                          ContentManager contentManager, PlayerSnapshot contentChecker,
                          PlayerHost playbackController, AdEventBus eventBus,
                          AdBreakListener adBreakListener) {
    this.context = context;
    this.sdkFactory = sdkFactory;
    this.sdkSettings = sdkSettings;
    this.contentProgressProvider = contentProgressProvider;
    this.adContainer = adContainer;
    this.hierarchyListener = hierarchyListener;
    this.adBreakProvider = adBreakProvider;
    this.contentManager = contentManager;
    this.contentChecker = contentChecker;
    this.playbackController = playbackController;
    this.eventBus = eventBus;
    listeners.add(adBreakListener);

    // Registered here so the tracker sees the ad WebView when the SDK adds it to the container.
    if (hierarchyListener != null) {
      adContainer.setOnHierarchyChangeListener(hierarchyListener);
    }
  }

  @Override
  public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
    // The manager may load before or after start(). If start() already ran, init now; otherwise
    // record the load so start() can init it.
    adsManager = event.getAdsManager();
    adsManager.addAdErrorListener(adErrorListener);
    adsManager.addAdEventListener(adEventListener);

    // The scheduler may edit the cue list before passing it on to setCuePoints.
    scheduler.filterCuePoints(adsManager.getAdCuePoints());

    if (startRequested) {
      adsManager.init();
    } else {
      managerLoaded = true;
    }
  }

  /**
   * Resets the host if the scheduler asks, re-enables and starts it, then reloads the saved source
   * at the saved position and tells each listener the break ended. Without a saved URL, or when
   * resumeAds is false, only the host restarts and listeners are not told.
   */
  final void resumeContent() {
    if (scheduler.needsRestart()) {
      playbackController.reset();
    }

    playbackController.setEnabled(true);
    playbackController.start();

    if (contentUrl != null && resumeAds) {
      MediaPlayer2 player = contentManager.getPlayer();
      if (player != null) {
        contentManager.setAdPlaying(false);
      }
      adBreakProvider
          .loadSource(contentUrl, true, adBreakProvider.getQuality(), contentParams, contentPosition);
      for (AdBreakListener listener : listeners) {
        listener.onAdBreakEnd();
      }
    }
  }

  final void notifyContentResumed() {
    if (contentChecker.hasContent()) {
      playbackController.setVisible(true);
    }
  }

  public final void pauseAds() {
    if (adsManager != null && isAdPlayerActive()) {
      adsManager.pause();
    }
  }

  public final void resumeAds() {
    if (adsManager != null && isAdPlayerActive()) {
      adsManager.resume();
    }
  }

  /**
   * Clears the per-request flags and saved position, then tears down the previous loader content,
   * manager and ad player. The ad player must exist before the reporter, because the reporter's
   * constructor links itself into it.
   */
  protected final void requestAds(String adTagUrl,
                                  com.longtailvideo.jwplayer.media.ads.d adPosition,
                                  String adMessage) {
    hierarchyListener.removeWebView();
    started = false;
    startRequested = false;
    managerLoaded = false;
    contentPosition = 0;
    if (adsLoader != null) {
      adsLoader.contentComplete();
    }
    if (adsManager != null) {
      adsManager.destroy();
      adsManager = null;
    }
    if (adPlayer != null) {
      adPlayer.release();
      adPlayer = null;
    }
    adPlayer = new ImaVideoAdPlayer(contentManager, playbackController);
    eventReporter = new PlayerEventReporter(adTagUrl, playbackController, adPlayer);

    Map<String, String> state = new HashMap<>();
    // Lower-casing uses Locale.US so the values do not change with the device locale.
    state.put("adposition", adPosition.toString().toLowerCase(Locale.US));
    state.put("offset", adMessage.toLowerCase(Locale.US));
    eventReporter.trigger("'adRequest'", null, state);

    AdDisplayContainer displayContainer = sdkFactory.createAdDisplayContainer();
    displayContainer.setPlayer(adPlayer);
    displayContainer.setAdContainer(adContainer);

    adsRequest = sdkFactory.createAdsRequest();
    adsRequest.setAdTagUrl(adTagUrl);
    adsRequest.setAdDisplayContainer(displayContainer);

    // Progress for the SDK is read from the new ad player.
    contentProgressProvider.adPlayer = adPlayer;
    adsRequest.setContentProgressProvider(contentProgressProvider);

    // The old loader's listeners are removed before it is dropped, so its callbacks no longer
    // reach this controller.
    if (adsLoader != null) {
      adsLoader.removeAdErrorListener(adErrorListener);
      adsLoader.removeAdsLoadedListener(this);
      adsLoader = null;
    }
    adsLoader = sdkFactory.createAdsLoader(context, sdkSettings);
    adsLoader.addAdErrorListener(adErrorListener);
    adsLoader.addAdsLoadedListener(this);
    adsLoader.requestAds(adsRequest);
  }

  public final void setCuePoints(List<Float> cuePoints) {
    playbackController.setPlaybackRates(cuePoints);
  }

  public final boolean isAdPlayerActive() {
    return adPlayer != null && adPlayer.adPlaying;
  }

  /**
   * Stops the provider and hides the host once per request. It inits the manager now if loaded;
   * otherwise it sets startRequested so onAdsManagerLoaded does the init.
   */
  public final void start() {
    if (!started) {
      started = true;
      adBreakProvider.stop();
      playbackController.hide();
      if (managerLoaded) {
        adsManager.init();
        return;
      }
      startRequested = true;
    }
  }

  /**
   * LOADED starts the manager, and RESUMED resumes the ad player. A content pause saves content
   * state, and a resume request reloads it. Completion destroys the manager and may restart the
   * provider.
   */
  final void handleAdEvent(AdEvent event) {
    AdEvent.AdEventType type = event.getType();
    switch (type) {
      case LOADED:
        adsManager.start();
        return;
      case RESUMED:
        adPlayer.resumeAd();
        return;
      case CONTENT_PAUSE_REQUESTED:
        // Remember the content state so it can be restored after the ad break.
        if (recordState) {
          contentUrl = adBreakProvider.getType();
          contentParams = adBreakProvider.getHttpHeaders();
          contentPosition = adBreakProvider.getPosition();
          long duration = adBreakProvider.getDuration();
          // Resume is allowed when the duration is negative, when more than 1000 units remain, or
          // when the provider can resume. For example, duration 60000 and position 59500 fails the
          // middle test, since 59500 is not below 59000, so the result rests on canResume().
          resumeAds = duration < 0L || contentPosition < duration - 1000L
              || adBreakProvider.canResume();
        } else {
          resumeAds = true;
        }
        adBreakProvider.stop();
        contentManager.setAdPlaying(true);
        if (contentChecker.hasContent()) {
          playbackController.setVisible(false);
        }
        return;
      case CONTENT_RESUME_REQUESTED:
        if (scheduler.canPlayAds()) {
          resumeContent();
        }
        // The resume notification is held back while a ImaCuePointScheduler still has an ad
        // pending.
        if (!(scheduler instanceof ImaCuePointScheduler)
            || !((ImaCuePointScheduler) scheduler).hasPendingAd()) {
          notifyContentResumed();
        }
        return;
      case ALL_ADS_COMPLETED:
        if (adsManager != null) {
          adsManager.destroy();
          adsManager = null;
        }
        scheduler.onContentComplete();
        // The provider restarts only when the scheduler reports no pending postroll but one that
        // played. With the playlist scheduler, that happens after completion when a postroll had
        // been found.
        if (!scheduler.hasPostRoll() && scheduler.isPostRollPlayed()) {
          adBreakProvider.start();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Assigned in requestAds and onAdsManagerLoaded. The manager is destroyed and nulled on each new
   * request and on ALL_ADS_COMPLETED.
   */
  public AdsLoader adsLoader;
  public AdsManager adsManager;
  public AdsRequest adsRequest;
}
