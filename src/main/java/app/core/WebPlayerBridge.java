/*
 * Connects native media providers, ad controllers and analytics to a player page running in a
 * WebView by turning native calls into JavaScript snippets that run on the main thread. Every
 * snippet goes through evaluateOrQueue. While the page is not ready, snippets are queued in the
 * ModuleRegistry and initialize replays them. The setup script for licensed features is held until
 * setAdSettings supplies the licence. loadPlaylist resets the shared PlayerStateTracker, chooses
 * IMA, FwController or no native ad handling, applies system caption styling, preloads images and
 * builds that setup script. setProvider switches between the page's own provider at index 0 and
 * the provider at index 1, which is used when cast is available.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.webkit.WebView;

import app.player.PlayerView;
import app.StringRes;
import app.accessibility.PlayerCaptionsHelper;
import app.ads.freewheel.config.FwAdvertising;
import app.player.loop.EventLoop;
import app.player.loop.SensorLock;
import app.analytics.SessionTracker;
import app.analytics.SetupOptions;
import app.config.CaptionStyleConfig;
import app.config.LogoConfig;
import app.skin.PlayerConfig;
import app.skin.SkinConfig;
import app.player2.PlayerController;
import app.core.web.Preloader;
import app.core.events.SafeRegionMonitor;
import app.player.events.EventBridge;
import app.player.events.ProviderListener;
import app.player.core.BasePlayer;
import app.player.core.PlayerJsBridge;
import app.player.core.WebPlayerListener;
import ads.ima.AdRequestTask;
import app.ima.ContentProgressTracker;
import ads.ima.ImaAdsController;
import ads.ima.ImaPlaylistScheduler;
import ads.ima.ImaCuePointScheduler;
import ads.ima.WebViewTracker;
import app.player.layout.LayoutHelper;
import app.license.LicenseDetails;
import app.license.check.FeatureChecker;
import app.license.check.LicensedFeature;
import app.media.playlist.AdBreak;
import app.ads.policy.AdPolicy;
import app.model.PausedState;
import app.model.ResourceRef;
import app.model.listeners.AudioTracksListener2;
import app.model.listeners.PlayListener;
import app.util.ColorUtils;
import app.util.DisplayUtils;
import app.util.EventLogger;
import app.util.Feature;
import app.util.ImageUrls;
import app.util.JsBridge;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.freewheel.FwController;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebPlayerBridge implements ProviderListener.ProviderStateListener, PlayerHost, AdRequestTask.AdRequestCallback, AudioTracksListener2, PlayListener {

    /**
     * Names of the page's related-content plugin events. initialize re-raises each one on the
     * player as "related" plus the name with its first letter capitalised.
     */
    private static final String[] relatedEvents = new String[]{"open", "close", "play"};
    public final LayoutHelper webEvents;
    public final Context context;
    public final WebView webView;
    public final PlayerStateTracker playerState;
    public final SetupOptions playerConfig;
    /**
     * Tracker that the constructor also adds to playerListeners, so its onReady runs in
     * initialize. It is passed to the ImaAdsController that setupIma builds.
     */
    private EventLoop analytics;
    public EventBridge errorStore;
    public ImaAdsController imaHandler;
    public FwController freewheelController;
    @Nullable
    public com.longtailvideo.jwplayer.cast.g castController;
    public com.longtailvideo.jwplayer.cast.f castSession;
    public SensorLock sensorLock;
    public PlayerController adsConfig;
    public PlayerJsBridge providers;
    public PlayerConfig playlist;
    public LinkedList<SafeRegionListener> safeRegionListeners = new LinkedList<>();
    public Preloader preloader;
    private final PlayerView config;
    /**
     * Gate for evaluateOrQueue. While it is false, queueable scripts wait in pendingScripts.
     * initialize sets it to true, and loadPlaylist sets it back to false for each new playlist.
     */
    private boolean ready = false;
    /**
     * When false, loadPlaylist sets up neither IMA nor FwController, and setControlsEnabled(false)
     * tears IMA down at once.
     */
    private boolean controlsEnabled = true;
    /**
     * Holds the scripts queued before ready, plus the single setup script that waits for
     * adSettings.
     */
    private ModuleRegistry pendingScripts;
    /**
     * Licence details from setAdSettings. While this is null, ad requests are deferred and the
     * setup script is parked.
     */
    private LicenseDetails adSettings;
    /**
     * Set by requestAds when no licence has arrived yet. setAdSettings sends the deferred request
     * and then clears this flag.
     */
    private boolean adRequestPending;
    /**
     * Handler on the main looper. Every script is posted through it, so WebView calls leave from
     * the main thread whichever thread asked for them.
     */
    private final Handler mainHandler;
    /**
     * A copy-on-write set. Iteration in initialize therefore works on a snapshot, and adding the
     * same listener twice has no effect.
     */
    private final Set<PlayerListener> playerListeners = new CopyOnWriteArraySet<>();
    /**
     * True from the moment hide() reports BUFFERING to the page until start() restores the earlier
     * state. It keeps either message from being sent twice in a row.
     */
    private boolean stateBuffering;
    /**
     * Extra script from the caller. loadPlaylist appends it right after the playerInstance.setup
     * call.
     */
    private String setupScript;
    private final SessionTracker sessionTracker;
    private boolean adsDisabled;
    @Nullable
    private PlayerCaptionsHelper captioningHelper;


    /**
     * Stores the collaborators and registers this object as the callback target on each of them.
     * This includes every non-null provider, so calls from those objects come back into this
     * bridge. It then selects provider 0. Because ready is still false, the UI-reset scripts from
     * that step are only queued. If the config already has a file or a playlist, it loads it
     * straight away.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public WebPlayerBridge(Context context, PlayerView playerConfig, final WebView view, EventBridge errorStore,
                           PlayerStateTracker playerState, LayoutHelper layoutHelper, final PlayerConfig config,
                           final SetupOptions playerConfigProvider,
                           @Nullable PlayerCaptionsHelper captioningHelper,
                           ModuleRegistry modulePool, Preloader preloadPool,
                           SessionTracker sessionTracker,
                           @Nullable com.longtailvideo.jwplayer.cast.g castController,
                           PlaylistListener playlist,
                           PlayerController adsConfig, PlayerJsBridge providers,
                           String setup, ProviderListener htmlListener,
                           SafeRegionMonitor castEventListeners, EventLoop analyticsTracker) {
        this.context = context;
        this.config = playerConfig;
        this.webView = view;
        this.errorStore = errorStore;
        this.playerState = playerState;
        this.webEvents = layoutHelper;
        this.playlist = config;
        this.playerConfig = playerConfigProvider;
        this.captioningHelper = captioningHelper;
        this.pendingScripts = modulePool;
        this.preloader = preloadPool;
        this.sessionTracker = sessionTracker;
        this.castController = castController;
        this.adsConfig = adsConfig;
        this.providers = providers;
        this.setupScript = setup;
        this.analytics = analyticsTracker;
        // The analytics tracker is the first listener in the set, so it is told when the page
        // becomes ready.
        this.playerListeners.add(analyticsTracker);
        mainHandler = new Handler(Looper.getMainLooper());

        // Set reference to this
        this.sessionTracker.listener = this;
        if (castController != null)
            castController.c = this;
        playlist.bridge = this;
        adsConfig.sessionController = this;
        htmlListener.stateListener = this;
        castEventListeners.listener = this;
        // Only the first getPlayerCount() slots are visited, and empty slots are skipped.
        for (int a = 0; a < providers.getPlayerCount(); a++) {
            BasePlayer providerPlayer = providers.players[a];
            if (providerPlayer != null) {
                providerPlayer.setAdapter(this);
            }
        }

        if (Feature.CHROMECAST.isAvailable(false) && com.longtailvideo.jwplayer.cast.f.e()) {
            com.longtailvideo.jwplayer.cast.f.b().d();
            throw null;
        }

        // Index 0 is always valid here, so the range check in setProvider cannot throw.
        setProvider(0);
        this.errorStore.addAudioTracksListener(this);
        this.errorStore.addPlayListener(this);


        // A config with neither a file nor a playlist leaves the page without setup until
        // loadPlaylist is called later.
        if (config.getFile() != null || config.getPlaylist() != null) {
            loadPlaylist(config);
        }
    }


    /**
     * Preloads the file of each source, for each playlist item, when ImageUrls reports it as an
     * image. Items without sources are skipped, and nothing happens when the playlist is null.
     */
    private void preloadAdSources(PlayerConfig config) {
        if (config.getPlaylist() != null) {
            for (AdBreak adSchedule : config.getPlaylist()) {
                if (adSchedule.getSources() != null) {
                    for (AdPolicy source : adSchedule.getSources()) {
                        if (ImageUrls.isImage(source.getFile()))
                            preloader.preload(source.getFile());
                    }
                }
            }
        }
    }

    /**
     * Preloads the config-level image, then the image of each playlist item. Null values and URLs
     * that are not images are skipped one by one.
     */
    private void preloadPosters(PlayerConfig config) {
        String poster = config.getImage();
        if (poster != null && ImageUrls.isImage(poster)) {
            this.preloader.preload(poster);
        }

        if (config.getPlaylist() != null) {
            for (AdBreak adSchedule : config.getPlaylist()) {
                poster = adSchedule.getImage();
                if (poster != null && ImageUrls.isImage(poster)) {
                    this.preloader.preload(poster);
                }
            }
        }
    }

    /**
     * Builds the ImaAdsController for the HTML5 provider at index 0 and attaches it to that
     * provider. loadPlaylist must then give it a scheduler and request ads.
     */
    private void setupIma() {
        WebPlayerListener html5Provider = getHtml5Provider();
        ImaSdkFactory factory = ImaSdkFactory.getInstance();
        com.longtailvideo.jwplayer.media.ads.i ad = this.playlist.getAdvertising();
        ImaSdkSettings settings = null;

        if (ad != null) {
            if (ad instanceof com.longtailvideo.jwplayer.media.ads.k) {
                settings = ((com.longtailvideo.jwplayer.media.ads.k) ad).l();
            } else if (ad instanceof com.longtailvideo.jwplayer.media.ads.l) {
                settings = ((com.longtailvideo.jwplayer.media.ads.l) ad).l();
            }
        }

        // Neither branch above may yield settings, so a fresh IMA settings object keeps the rest
        // of the method free of null.
        if (settings == null)
            settings = ImaSdkFactory.getInstance().createImaSdkSettings();

        // Forced on whether the settings came from the advertising config or were created here.
        settings.setAutoPlayAdBreaks(true);
        WebViewTracker adsClient = new WebViewTracker(this.config);
        ContentProgressTracker contentProgressProvider = new ContentProgressTracker(this.adsConfig);
        this.imaHandler = new ImaAdsController(context, factory, settings, contentProgressProvider, this.config, adsClient, html5Provider, this.adsConfig, playerState, this, errorStore, analytics);
        // The HTML5 provider keeps this reference until destroyIma clears it.
        html5Provider.adsController = imaHandler;
    }

    /**
     * Detaches the controller from the HTML5 provider first, then unregisters every listener this
     * bridge added and releases the scheduler, ad player and request. Each part is checked for
     * null, so a controller that was only partly built is handled. A second call does nothing
     * because imaHandler is then null.
     */
    private void destroyIma() {
        getHtml5Provider().adsController = null;
        ImaAdsController handler = this.imaHandler;
        if (handler != null) {
            if (handler.adsLoader != null) {
                // The loader is told content has completed before its listeners are removed.
                handler.adsLoader.contentComplete();
                handler.adsLoader.removeAdErrorListener(handler.adErrorListener);
                handler.adsLoader.removeAdsLoadedListener(handler);
            }

            if (handler.adsManager != null) {
                handler.adsManager.removeAdEventListener(handler.adEventListener);
                handler.adsManager.removeAdErrorListener(handler.adErrorListener);
                handler.adsManager.destroy();
                handler.adsManager = null;
            }

            if (handler.hierarchyListener != null) {
                handler.hierarchyListener.removeWebView();
            }

            if (handler.scheduler != null) {
                handler.scheduler.release();
                handler.scheduler = null;
            }

            if (handler.adPlayer != null) {
                handler.adPlayer.release();
                handler.adPlayer = null;
            }

            if (handler.adsRequest != null) {
                handler.adsRequest.setContentProgressProvider(null);
                handler.adsRequest = null;

            }

            if (handler.contentProgressProvider != null) {
                // Breaks the link from the progress tracker back to the player so that it stops
                // reading content progress.
                handler.contentProgressProvider.player = null;
            }

            this.imaHandler = null;
        }
    }

    /**
     * Clears the HTML5 provider's reference before destroying the controller. If no controller
     * exists, only that reference is reset.
     */
    private void destroyFreewheel() {
        getHtml5Provider().freewheel = null;
        if (freewheelController != null) {
            freewheelController.destroy();
            freewheelController = null;
        }
    }

    /**
     * Injects a style element with a fixed id that hides the page's caption rendering. The id
     * check keeps repeat calls from adding a second sheet. setProvider(0) removes the element
     * again.
     */
    private void hideNativeCaptions() {
        showMessage("if (document.getElementById('captions-hider') == undefined) {" +
                "  var styleEl = document.createElement('style');" +
                "  styleEl.id = 'captions-hider';" +
                "  document.head.appendChild(styleEl);" +
                "  styleEl.sheet.insertRule('.jw-captions.jw-captions-enabled { display: none; }', 0);" +
                "}");
    }

    /**
     * Sends an asynchronous ad request with the licence key once a licence is known. With no
     * licence yet, it only marks the request as pending. With a licence but ads disabled, it does
     * nothing.
     */
    private void requestAds() {
        LicenseDetails settings = this.adSettings;
        if (settings != null && !adsDisabled) {
            new AdRequestTask(this, settings.getKey()).execute();
        } else if (this.adSettings == null) {
            adRequestPending = true;
        }
    }

    /**
     * Undoes hide(). If the state saved in the page's oldState was not buffering, it reports that
     * state again for the selected provider's source. It only acts while stateBuffering is set,
     * which guarantees that hide() has defined oldState.
     */
    @Override
    public final void start() {
        if (this.stateBuffering) {
            showMessage("if (oldState !== 'buffering') { triggerEvent('stateChange', '" + escapeJs(providers.players[providers.selectedIndex].getSource()) + "', 'states.' + oldState.toUpperCase()); }");
            this.stateBuffering = false;
        }
    }


    /**
     * An active IMA ad player takes priority and is resumed. Only when there is none is the page
     * player told to play.
     */
    @Override
    public final void stop() {
        boolean stopped = false;
        if (imaHandler != null && imaHandler.isAdPlayerActive()) {
            imaHandler.resumeAds();
            stopped = true;
        }

        if (!stopped) {
            showMessage("playerInstance.play();");
        }
    }

    @Override
    public final PlayerConfig getConfig() {
        return this.playlist;
    }


    /**
     * Tells the page whether the provider at index 1 is selected, as the cast event's active flag.
     * When it is selected, the page's own captions are hidden.
     */
    @Override
    public final void release() {
        boolean isCasting = providers.isSecondSelected();
        showMessage("playerInstance.trigger('cast', { active: " + isCasting + " });");
        if (isCasting) {
            hideNativeCaptions();
        }
    }

    /**
     * Mirrors stop(). It pauses the IMA ads when their player is active, and otherwise pauses the
     * page player.
     */
    public final void pause() {
        boolean paused = false;
        if (imaHandler != null && imaHandler.isAdPlayerActive()) {
            imaHandler.pauseAds();
            paused = true;
        }
        if (!paused) {
            showMessage("playerInstance.pause();");
        }
    }


    /**
     * Hides the page's caption button. setProvider(0) shows it again.
     */
    @Override
    public final void refresh() {
        showMessage("document.querySelector('.jw-controlbar .jw-icon-cc').style.display = 'none';");
    }

    /**
     * Returns the index of the selected provider, not a media position.
     */
    @Override
    public final int getPosition() {
        return providers.selectedIndex;
    }

    /**
     * True only when the page provider is selected and neither IMA nor FwController is playing an
     * ad. Either ad controller may be null, and a null controller counts as not playing.
     */
    public final boolean canPlayNatively() {
        return providers.selectedIndex == 0
                && (imaHandler == null || !imaHandler.isAdPlayerActive())
                && (freewheelController == null || !freewheelController.isAdPlaying());
    }

    /**
     * Marks the page as ready and replays every queued script in arrival order. It then sets up
     * casting UI, orientation, sensor handling and network type, notifies listeners, and wires the
     * related-plugin events. It posts setMuted first, so the transparent background is sent before
     * the queued scripts.
     */
    @Override
    public final void initialize() {
        ready = true;
        setMuted(true);

        // Entries are replayed as queueable, and because ready is now true each one is posted at
        // once instead of being queued again. The licence check still applies to entries that
        // carry modules.
        ModuleRegistry pool = this.pendingScripts;
        for (ModuleRegistry.ModuleEntry entry : pool.queued)
            evaluateOrQueue(entry.script, entry.addSources, true, entry.modules);
        pool.queued.clear();

        // With the provider at index 1 selected, the page shows the same control layout that
        // setProvider applies when it switches to that provider.
        if (providers.isSecondSelected()) {
            showMessage("document.querySelector('.jw-controlbar .jw-icon-fullscreen').style.display = 'none';");
            showMessage("document.querySelector('.jw-controlbar').setAttribute('style', 'display: table');");
            showMessage("document.querySelector('.jw-preview').style.display = 'block';");
        }

        // Orientation is only reported when the context is an Activity, since the rotation lookup
        // needs one.
        if (this.context instanceof Activity) {
            Activity activity = (Activity) context;
            sessionTracker.setOrientation(DisplayUtils.toOrientation(DisplayUtils.getRotation(activity)));
        }

        // A new SensorLock is created on each initialize and replaces any earlier one.
        sensorLock = new SensorLock(this.context, sessionTracker);

        // Converts the platform network type to a local code. No active network gives 0, mobile
        // types 0, 4 and 5 give 2, type 1 gives 3, and anything else gives 1. For example, type 1
        // becomes 3 and is then reported to the tracker as 2, while no network ends in the default
        // and is reported as 1.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        int type;
        if (activeNetworkInfo == null) {
            type = 0;
        } else {
            type = activeNetworkInfo.getType();
            switch (type) {
                case 0:
                case 4:
                case 5:
                    type = 2;
                    break;
                case 1:
                    type = 3;
                    break;
                default:
                    type = 1;
            }
        }
        switch (type) {
            case 1: //other network
                sessionTracker.setNetworkType(0);
                break;
            case 2: //mobile
                sessionTracker.setNetworkType(3);
                break;
            case 3: //wifi
                sessionTracker.setNetworkType(2);
                break;
            default:
                sessionTracker.setNetworkType(1);
        }
        sessionTracker.setCasting(providers.isSecondSelected());

        // Listeners are told the page is ready only after the queued scripts have been posted.
        for (PlayerListener playerListener : playerListeners) {
            playerListener.onReady();
        }

        // Builds one script that subscribes to each plugin event only when the page has a related
        // plugin.
        StringBuilder relatedScripts = new StringBuilder();
        relatedScripts.append("var plugin = playerInstance.getPlugin('related'); if (plugin) {");
        for (String relatedEvent : relatedEvents) {
            // replace swaps every occurrence of the first character, which for these three names
            // is only the first one. For example, "open" becomes "Open" and then "relatedOpen". A
            // new name whose first letter recurs would need checking.
            String capitalizedEventName = relatedEvent.replace(relatedEvent.charAt(0), Character.toUpperCase(relatedEvent.charAt(0)));
            capitalizedEventName = "related" + capitalizedEventName;
            relatedScripts.append("plugin.on('" + relatedEvent + "', function(data) { playerInstance.trigger('" + capitalizedEventName + "',data); }); ");
        }
        relatedScripts.append("}");
        showMessage(relatedScripts.toString());
    }

    /**
     * Assumes slot 0 always holds the WebPlayerListener. The cast applied here throws if it does
     * not.
     */
    public final WebPlayerListener getHtml5Provider() {
        return (WebPlayerListener) providers.players[0];
    }


    /**
     * Queueable and carries no licensed modules, so it never reads adSettings and is safe to call
     * before a licence arrives.
     */
    @Override
    public final void showMessage(String message) {
        evaluateOrQueue(message, true, true, new LicensedFeature[0]);
    }

    public final void runScript(String script) {
        runScript(script, true);
    }

    /**
     * Like showMessage, but the caller chooses the addSources flag handed to ScriptLoadTask.
     */
    private void runScript(String script, boolean addSources) {
        evaluateOrQueue(script, addSources, true, new LicensedFeature[0]);
    }

    /**
     * Queues the script while the page is not ready, unless the caller marks it as not queueable.
     * Otherwise the script is dropped without notice if the licence edition disallows any of its
     * modules, and posted to the main thread when all are allowed. The module loop only reads
     * adSettings when modules is non-empty, so callers with modules must make sure a licence is
     * set.
     */
    private void evaluateOrQueue(String script, boolean addSources, boolean queueable, LicensedFeature... modules) {

        if (!ready && queueable) {
            pendingScripts.queued.add(new ModuleRegistry.ModuleEntry(script, addSources, modules));
            return;
        }

        for (LicensedFeature module : modules) {
            if (!FeatureChecker.isAllowed(context, module, this.adSettings.getEdition())) {
                return;
            }
        }

        // Posting instead of evaluating directly keeps the scripts in call order on the main
        // thread.
        mainHandler.post(new ScriptLoadTask(this, addSources, script));
    }

    /**
     * Changes the selected provider. An index outside the players array throws before any state
     * changes. Choosing 0 restores the page's controls, preview, fullscreen and caption UI. Any
     * other index, when cast is available, needs players[1] and tears down both native ad
     * controllers. If cast is not available, a non-zero index only updates selectedIndex.
     */
    public final void setProvider(int index) {
        if (index < 0 || index >= providers.players.length) {
            throw new IllegalArgumentException("Provider does not exist: " + index);
        }
        providers.selectedIndex = index;

        // release() runs first, so the page is told casting ended before its UI is restored.
        if (index == 0) {
            release();
            showMessage("document.querySelector('.jw-controlbar').setAttribute('style', '');");
            showMessage("document.querySelector('.jw-preview').style.display = '';");
            showMessage("document.querySelector('.jw-controlbar .jw-icon-fullscreen').style.display = '';");

            // remove the captions hider
            showMessage("var styleEl = document.getElementById('captions-hider');" +
                    "if (styleEl != undefined) {" +
                    "  document.head.removeChild(styleEl);" +
                    "}");
            showMessage("document.querySelector('.jw-controlbar .jw-icon-cc').style.display = '';");
        } else if (Feature.CHROMECAST.isAvailable(false)) {
            BasePlayer castProvider = providers.players[1];
            if (castProvider == null) {
                throw new IllegalStateException("CastManager has not been initialized in the correct way! Please see the developer guide on how to initialize the CastManager.");
            }

            // A cast provider without a source inherits the source of the page provider.
            if (castProvider.getSource() == null) {
                castProvider.setSource(providers.players[0].getSource());
            }

            release();
            showMessage("document.querySelector('.jw-controlbar .jw-icon-fullscreen').style.display = 'none';");
            showMessage("document.querySelector('.jw-controlbar').setAttribute('style', 'display: table');");
            showMessage("document.querySelector('.jw-preview').style.display = 'block';");
            ((com.longtailvideo.jwplayer.cast.h) providers.players[1]).a();
            // Ads are not kept while the provider at index 1 is selected. loadPlaylist also skips
            // setting them up when it is selected.
            destroyIma();
            destroyFreewheel();
        }
    }

    /**
     * Disabling destroys any IMA controller at once. Later playlists will not create IMA or
     * FwController while controls stay disabled.
     */
    @Override
    public final void setControlsEnabled(boolean enabled) {
        adsDisabled = true;
        controlsEnabled = enabled;
        if (!enabled) {
            destroyIma();
        }
    }


    /**
     * Reports a play attempt for the selected provider's source.
     */
    @Override
    public final void reset() {
        showMessage("triggerEvent('playAttempt', '" + escapeJs(providers.players[providers.selectedIndex].getSource()) + "');");
    }

    /**
     * A request to show controls is ignored unless the playlist autostarts. A request to hide them
     * is always sent.
     */
    @Override
    public final void setVisible(boolean visible) {
        if (visible && !playerState.mAutoStart) {
            return;
        }
        showMessage("playerInstance.setControls(" + visible + ")");
    }


    /**
     * Replaces the playlist and restarts the page from scratch. It makes the WebView visible,
     * clears ready so later scripts queue, resets every playback field of the shared state,
     * rebuilds the ad handling and caption style, and hands the config to each provider. It then
     * preloads images and sends the setup script, or parks it until a licence arrives.
     */
    public final void loadPlaylist(PlayerConfig config) {
        LicensedFeature[] modules = FeatureChecker.requiredFeatures(config);
        this.setEnabled(true);
        // From here until initialize runs again, showMessage and runScript calls queue instead of
        // reaching the page.
        this.ready = false;
        this.stateBuffering = false;
        this.playlist = config;

        this.playerState.playerConfig = config;
        this.providers.stop();

        this.playerState.mState = PlayerState.IDLE;
        this.playerState.mPlaylist = null;
        // A config with only a file is wrapped as a one-item playlist that carries the config's
        // image. Otherwise the config's own playlist is used, which may be null.
        if (this.playerState.playerConfig.getPlaylist() == null && this.playerState.playerConfig.getFile() != null) {
            AdBreak schedule = new AdBreak(this.playerState.playerConfig.getFile());
            schedule.setImage(this.playerState.playerConfig.getImage());
            this.playerState.mPlaylist = new PlaylistSource(this.playerState, schedule);
        } else {
            this.playerState.mPlaylist = this.playerState.playerConfig.getPlaylist();
        }
        this.playerState.mPlaylistIndex = 0;
        this.playerState.mPlaylistItem = null;
        // The current item stays null when the playlist is null or empty.
        if (this.playerState.mPlaylist != null && this.playerState.mPlaylist.size() > this.playerState.mPlaylistIndex) {
            this.playerState.mPlaylistItem = this.playerState.mPlaylist.get(this.playerState.mPlaylistIndex);
        }
        this.playerState.mAutoStart = this.playerState.playerConfig.isAutostart();
        this.playerState.mLoop = this.playerState.playerConfig.isRepeat();
        this.playerState.mCurrentQuality = 0;

        this.playerState.mAudioTracks = null;
        this.playerState.mDuration = 0;
        this.playerState.mBuffered = 0;
        this.playerState.mPosition = 0;
        this.playerState.mCaptionTrack = 0;

        this.playerState.mCaptionTracks = null;
        this.playerState.mPlaybackRate = 0;
        this.playerState.mQualityLevels = null;

        this.playerState.mAdBreak = null;
        this.playerState.mControlBarVisible = false;
        this.playerState.mAdTime = 0;
        this.playerState.volume = 1.0f;

        // Ad controllers from the previous playlist are torn down before new ones are chosen.
        if (this.imaHandler != null) {
            this.destroyIma();
        }

        if (this.freewheelController != null) {
            this.destroyFreewheel();
        }
        // Taken from the incoming config before this.playlist's playlist is replaced further down.
        // config and this.playlist are the same object at this point.
        List<AdBreak> clientAds = AdBreak.copyOf(config.getPlaylist());

        PlayerConfig playerConfig = this.playlist;
        com.longtailvideo.jwplayer.media.ads.f clientType = com.longtailvideo.jwplayer.media.ads.f.IMA;
        List<AdBreak> adSchedule = playerConfig.getPlaylist();
        com.longtailvideo.jwplayer.media.ads.i ads = playerConfig.getAdvertising();

        // IMA is used when the advertising block itself names that client. Otherwise, with no
        // block or another client, the playlist items are checked, and a null playlist means no
        // IMA.
        boolean hasIma;
        if (ads != null && ads.e() == clientType) {
            hasIma = true;
        } else if (adSchedule != null) {
            hasIma = false;
            // only the first item with an ad schedule decides
            for (AdBreak adSequence : adSchedule) {
                if (adSequence.getAdSchedule() != null && adSequence.getAdSchedule().size() > 0) {
                    com.longtailvideo.jwplayer.media.ads.a_2 adSource = adSequence.getAdSchedule().get(0);
                    hasIma = adSource != null && adSource.d() == clientType;
                    break;
                }
            }
        } else {
            hasIma = false;
        }

        if (hasIma) {
            // The controller is built only when the IMA feature is available, the provider at
            // index 1 is not selected and controls are enabled.
            if (Feature.IMA.isAvailable(true) && !providers.isSecondSelected() && controlsEnabled) {
                this.setupIma();

                ImaAdsController handler = this.imaHandler;
                com.longtailvideo.jwplayer.media.ads.i schedule = config.getAdvertising();
                Handler mainHandler = this.mainHandler;
                // The scheduler is chosen by the type of the advertising config, and it must exist
                // before schedule and requestAds use it.
                if (schedule instanceof com.longtailvideo.jwplayer.media.ads.n) {
                    handler.scheduler = new ImaPlaylistScheduler(handler, handler.eventBus);
                } else {
                    handler.scheduler = new ImaCuePointScheduler(handler, handler.contentProgressProvider, handler.adBreakProvider, handler.eventBus, mainHandler);
                }
                // Scheduling happens before the ad request, so the scheduler is in place when the
                // request returns.
                handler.scheduler.schedule(schedule, clientAds);
                this.requestAds();
            }

            // The playlist handed on has each item's ad schedule cleared, even when IMA could not
            // be set up above. A null source playlist stays null.
            LinkedList<AdBreak> playlistAds = null;
            if (clientAds != null) {
                playlistAds = new LinkedList<>();
                for (AdBreak adSequence : clientAds) {
                    AdBreak copy = new AdBreak(adSequence);
                    copy.setAdSchedule(null);
                    playlistAds.add(copy);
                }
            }
            this.playlist.setPlaylist(playlistAds);
        } else {
            // FwController is created only for an FwAdvertising block whose client check matches,
            // under the same feature, provider and controls conditions as IMA. In that case the
            // playlist is left as it was.
            com.longtailvideo.jwplayer.media.ads.i ads1 = this.playlist.getAdvertising();
            if (ads1 instanceof FwAdvertising && ads1.e() == com.longtailvideo.jwplayer.media.ads.f.FW) {
                if (Feature.FREEWHEEL.isAvailable(true) && !providers.isSecondSelected() && controlsEnabled) {
                    FwAdvertising js = (FwAdvertising) config.getAdvertising();
                    WebPlayerListener html5 = getHtml5Provider();
                    this.freewheelController = new FwController(js, this.config, this, errorStore, html5, adsConfig);
                    html5.freewheel = freewheelController;
                }
            } else {
                // With no native ad client, the playlist is set back from clientAds with its ad
                // schedules untouched.
                this.playlist.setPlaylist(clientAds);
            }
        }

        if (Build.VERSION.SDK_INT >= 19) {
            if (this.captioningHelper != null && Build.VERSION.SDK_INT >= 19) {
                PlayerCaptionsHelper helper = this.captioningHelper;
                CaptioningManager manager = helper.captioningManager;
                // System caption settings are applied only when the user has turned captions on.
                if (manager.isEnabled()) {
                    // Below API 21, foreground and background colours and edge types 0 to 2 are
                    // always copied from the user style. Other edge values leave the edge style
                    // unchanged.
                    if (Build.VERSION.SDK_INT < 21) {
                        CaptionStyleConfig style = config.getCaptionsStyle();
                        if (style == null) {
                            CaptionStyleConfig.Builder builder = new CaptionStyleConfig.Builder();
                            style = builder.build();
                            config.setCaptionsStyle(style);
                        }

                        PlayerCaptionsHelper.prepare(style);
                        CaptioningManager.CaptionStyle userStyle = helper.captioningManager.getUserStyle();
                        style.setColor(ColorUtils.toHex(userStyle.foregroundColor));
                        style.setFontOpacity(PlayerCaptionsHelper.toOpacity(userStyle.foregroundColor));
                        style.setBackgroundColor(ColorUtils.toHex(userStyle.backgroundColor));
                        style.setBackgroundOpacity(PlayerCaptionsHelper.toOpacity(userStyle.backgroundColor));
                        if (Build.VERSION.SDK_INT >= 21) {
                            style.setWindowColor(ColorUtils.toHex(userStyle.windowColor));
                            style.setWindowOpacity(PlayerCaptionsHelper.toOpacity(userStyle.windowColor));
                        }
                        // The CaptionStyle edge constants 0, 1 and 2 are none, outline and drop
                        // shadow. Outline is written as the page's "uniform".
                        switch (userStyle.edgeType) {
                            case 0:
                                style.setEdgeStyle("none");
                                break;
                            case 1:
                                style.setEdgeStyle("uniform");
                                break;
                            case 2:
                                style.setEdgeStyle("dropshadow");
                                break;
                        }

                        // The base size of 14 is scaled by the user's font scale and truncated.
                        // For example, a scale of 1.5 gives 21, and 1.3 gives 18 (from 18.2).
                        style.setFontSize((int) (14.0f * manager.getFontScale()));
                    } else {
                        // From API 21, each attribute is copied only when the user style defines
                        // it, so config values survive for anything the user left unset.
                        CaptionStyleConfig style = config.getCaptionsStyle();
                        if (style == null) {
                            CaptionStyleConfig.Builder builder = new CaptionStyleConfig.Builder();
                            style = builder.build();
                            config.setCaptionsStyle(style);
                        }

                        PlayerCaptionsHelper.prepare(style);
                        CaptioningManager.CaptionStyle userStyle = helper.captioningManager.getUserStyle();
                        if (userStyle.hasForegroundColor()) {
                            style.setColor(ColorUtils.toHex(userStyle.foregroundColor));
                            style.setFontOpacity(PlayerCaptionsHelper.toOpacity(userStyle.foregroundColor));
                        }
                        if (userStyle.hasBackgroundColor()) {
                            style.setBackgroundColor(ColorUtils.toHex(userStyle.backgroundColor));
                            style.setBackgroundOpacity(PlayerCaptionsHelper.toOpacity(userStyle.backgroundColor));
                        }
                        if (userStyle.hasEdgeType()) {
                            // Edge types 3 and 4 (raised and depressed) exist only in this branch.
                            // Unknown values leave the edge style unchanged.
                            switch (userStyle.edgeType) {
                                case 0:
                                    style.setEdgeStyle("none");
                                    break;
                                case 1:
                                    style.setEdgeStyle("uniform");
                                    break;
                                case 2:
                                    style.setEdgeStyle("dropshadow");
                                    break;
                                case 3:
                                    style.setEdgeStyle("raised");
                                    break;
                                case 4:
                                    style.setEdgeStyle("depressed");
                                    break;
                            }
                        }
                        if (userStyle.hasWindowColor()) {
                            style.setWindowColor(ColorUtils.toHex(userStyle.windowColor));
                            style.setWindowOpacity(PlayerCaptionsHelper.toOpacity(userStyle.windowColor));
                        }
                        style.setFontSize((int) (14.0f * manager.getFontScale()));
                    }
                }
            }
        }

        // Each non-null provider receives the same config, after ads and captions have changed it.
        for (int a = 0; a < providers.getPlayerCount(); a++) {
            BasePlayer providerPlayer = providers.players[a];
            if (providerPlayer != null) {
                providerPlayer.setDataSource(config);
            }
        }

        // Config ready
        PlayerConfig pConfig = this.playlist;
        this.preloadAdSources(pConfig);
        LogoConfig native_ = pConfig.getLogo();

        // The logo file is preloaded only when it is non-empty and looks like an image.
        String htmlUrl = native_ != null ? native_.getFile() : null;
        if (htmlUrl != null && !htmlUrl.isEmpty()) {
            if (ImageUrls.isImage(htmlUrl)) {
                this.preloader.preload(htmlUrl);
            }
        }
        this.preloadPosters(pConfig);

        // Skin
        SkinConfig skin = pConfig.getSkin();
        String skinUrl = skin != null ? skin.getUrl() : null;
        if (skinUrl != null && ImageUrls.isImage(skinUrl))
            this.preloader.preload(skinUrl);


        playerConfig = this.playlist;

        // Image, logo file, logo link and playlist URLs are passed through EventLogger before the
        // config is serialised, so the setup JSON carries the returned values.
        playerConfig.setImage(EventLogger.normalize(playerConfig.getImage()));
        if (playerConfig.getLogo() != null) {
            LogoConfig jsImpl = playerConfig.getLogo();
            jsImpl.setFile(EventLogger.normalize(jsImpl.getFile()));
            jsImpl.setLink(EventLogger.normalize(jsImpl.getLink()));
        }
        EventLogger.normalizeAll(playerConfig.getPlaylist());

        // The setup script has three parts: the serialised config, the caller's extra script, and
        // registration of the control-bar callback.
        String setupConfig = this.playlist.toJson(this.playerConfig);
        String setup = "playerInstance.setup(" + setupConfig + ");";
        setup += this.setupScript;
        setup += "controlBarVisibilityController.registerControlBarVisibilityCallback();";

        // Without a licence, the setup waits in pendingSetup and setAdSettings sends it. Otherwise
        // it is posted now as not queueable, so it goes past the ready gate that was just cleared.
        if (this.adSettings == null) {
            this.pendingScripts.pendingSetup = new ModuleRegistry.ModuleEntry(setup, true, modules);
        } else {
            evaluateOrQueue(setup, true, false, modules);
        }
    }

    /**
     * Only changes the container background: transparent when true, black when false. initialize
     * calls it with true.
     */
    @Override
    public final void setMuted(boolean muted) {
        if (muted) {
            showMessage("playerInstance.getContainer().style['background-color'] = 'transparent';");
        } else {
            showMessage("playerInstance.getContainer().style['background-color'] = 'black';");
        }
    }

    /**
     * Shows or removes the WebView by switching its visibility between VISIBLE and GONE.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        if (!enabled) {
            this.webView.setVisibility(View.GONE);
        } else {
            this.webView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reports playback time and the buffered fraction for the given source. It is sent with
     * addSources false.
     */
    @Override
    public final void trackTiming(String script, final double bufferPct, double currentTime, double duration) {
        runScript("triggerEvent('timeChanged', '" + escapeJs(script) + "', " + bufferPct + ", " + currentTime + ", " + duration + ");", false);
    }

    /**
     * Saves the page's current state in oldState and reports BUFFERING for the selected provider's
     * source. Repeat calls are ignored until start() restores the state.
     */
    @Override
    public final void hide() {
        if (!stateBuffering) {
            showMessage("var oldState = playerInstance.getState();" +
                    "triggerEvent('stateChange', '" + escapeJs(providers.players[providers.selectedIndex].getSource()) +
                    "', 'states.BUFFERING');");
            stateBuffering = true;
        }
    }

    /**
     * With a source, sends a provider error to the page together with an id that the page can use
     * to look up the exception. Without a source, raises a plain player error that carries only
     * the message.
     */
    @Override
    public final void logError(String source, String error, Exception exception) {
        if (source != null) {
            int exceptionId;
            if (exception == null) {
                exceptionId = -1;
            } else {
                // The exception is stored under the current count, and the count is then
                // incremented. For example, with eventCount at 5 the exception is stored at 5, the
                // page gets '5' and the count becomes 6. No exception gives -1 and nothing is
                // stored.
                errorStore.pendingErrors.put(errorStore.eventCount, exception);
                exceptionId = errorStore.eventCount++;
            }
            showMessage("triggerEvent('error', '" + escapeJs(source) + "', '" + escapeJs(error) + "', '" + exceptionId + "');");
        } else {
            showMessage("playerInstance.trigger('error', { message: '" + escapeJs(error) + "' });");
        }
    }

    // Makes text safe to place inside a single-quoted JavaScript string.
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. For example, it's becomes it\'s. A null input returns null, which string
        // concatenation turns into the text null.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * No range check: an index outside the players array throws ArrayIndexOutOfBoundsException,
     * and an empty slot returns null.
     */
    public final BasePlayer getProvider(int index) {
        return providers.players[index];
    }


    /**
     * Adds the listener and asks the page to report its current safe region.
     */
    public final void addSafeRegionListener(SafeRegionListener listener) {
        this.safeRegionListeners.add(listener);
        // Sent through JsBridge directly instead of evaluateOrQueue, so it is neither queued
        // before ready nor posted through mainHandler.
        JsBridge.evaluate(webView, "SafeRegionHandler.onSafeRegion(JSON.stringify(playerInstance.getSafeRegion()));");
    }

    /**
     * Required by AudioTracksListener2. Nothing is done with the state.
     */
    @Override
    public final void onAudioTracks(PausedState state) {
    }

    /**
     * Forwards a buffer sample for the given source as a bufferChange event, with addSources
     * false.
     */
    @Override
    public final void recordSample(String event, final int requestDelay, final double buffered, double allocations, double deallocations) {
        runScript("triggerEvent('bufferChange', '" + escapeJs(event) + "', " + requestDelay + ", " + buffered + ", " + allocations + ", " + deallocations + ");", false);
    }

    /**
     * Reports that an item loaded, with its width, height and a third value. Unlike the other
     * event forwards, this one passes addSources true.
     */
    @Override
    public final void setRect(String script, double width, double height, double rvc) {
        runScript("triggerEvent('itemLoaded', '" + escapeJs(script) + "', " + width + ", " + height + ", " + rvc + ");", true);
    }

    /**
     * Forwards a state string for the given source as a stateChange event. Both strings are
     * escaped.
     */
    @Override
    public final void setOption(String script, String htmlConfig) {
        runScript("triggerEvent('stateChange', '" + escapeJs(script) + "', '" + escapeJs(htmlConfig) + "');", false);
    }

    /**
     * Required by PlayListener. Nothing is done with the resource.
     */
    @Override
    public final void onPlay(ResourceRef resource) {
    }

    /**
     * Reports a new playback rate for the given provider id.
     */
    @Override
    public final void setFloatOption(String id, float rate) {
        showMessage("triggerEvent('playbackRateChanged', '" + escapeJs(id) + "', " + rate + ");");
    }

    /**
     * Reports the seekable range as running from 0 to the given duration.
     */
    @Override
    public final void setNumber(String id, double duration) {
        showMessage("triggerEvent('seekableRangeChanged', '" + escapeJs(id) + "', 0.0, " + duration + ");");
    }


    /**
     * Stores the licence, then sends a deferred ad request and the parked setup script. That order
     * means the setup's module check finds the licence in place.
     */
    @Override
    public final void setAdSettings(LicenseDetails adSettings) {
        this.adSettings = adSettings;
        if (adRequestPending) {
            new AdRequestTask(this, adSettings.getKey()).execute();
            adRequestPending = false;
        }

        // The parked setup is sent as not queueable, so it runs even if initialize has not yet
        // marked the page as ready.
        ModuleRegistry pool = this.pendingScripts;
        ModuleRegistry.ModuleEntry entry = pool.pendingSetup;
        if (entry != null) {
            evaluateOrQueue(entry.script, entry.addSources, false, entry.modules);
            pool.pendingSetup = null;
        }

        if (Feature.CHROMECAST.isAvailable(false) && com.longtailvideo.jwplayer.cast.f.e()) {
            this.castSession = com.longtailvideo.jwplayer.cast.f.b();
            castSession.c();
            throw null;
        }

        // Compares the edition by enum name. The edition must be non-null.
        if (Arrays.asList("FREE", "PLATINUM", "PREMIUM").contains(this.adSettings.getEdition().name())) {
            Log.e("Important", context.getResources().getString(StringRes.eos_console_message));
        }
    }

    /**
     * Despite the name, turns each position into an ad cue whose begin time is rounded to whole
     * seconds. For example, [10.4, 30.6] becomes
     * [{"begin":10,"text":"Advertisement"},{"begin":31,"text":"Advertisement"}]. An empty list
     * sends nothing, and a JSONException is only printed.
     */
    @Override
    public final void setPlaybackRates(List<Float> positions) {
        if (positions.size() != 0) {
            try {
                JSONArray jsonRates = new JSONArray();

                for (int a = 0; a < positions.size(); a++) {
                    JSONObject jsonRate = new JSONObject();
                    jsonRate.put("begin", Math.round(positions.get(a)));
                    jsonRate.put("text", "Advertisement");
                    jsonRates.put(jsonRate);
                }

                showMessage("playerInstance.setCues(" + jsonRates.toString() + ");");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Exposes the shared state tracker as the controller view of the player.
     */
    @Override
    public final PlayerSnapshot getController() {
        return playerState;
    }

    /**
     * Receives safe-region updates. addSafeRegionListener adds to the list and asks the page for
     * the current region.
     */
    public interface SafeRegionListener {
        void onRegionChanged(int a, int b);
    }

    /**
     * Notified once the page has reported ready, from initialize.
     */
    public interface PlayerListener {
        void onReady();
    }
}
