package app.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mobile.simplilearn.R;

import app.media.playlist.AdBreak;
import app.ads.format.AdFormat;
import app.ads.policy.AdPolicy;
import app.ads.trigger.AdTrigger;
import app.core.FirstRunTask;
import app.core.PlayerCoreManager;
import app.core.PlayerState;
import app.core.PlayerStateTracker;
import app.core.WebPlayerBridge;
import app.core.WebPlayerFactory;
import app.player.events.AdEventBus;
import app.player.core.WebPlayerListener;
import app.player.core.web.PlayerWebView;
import ads.ima.ImaAdsController;
import app.model.LoadConfig;
import app.model.listeners.BufferEvent;
import app.model.listeners.BufferListener;
import app.model.listeners.CompleteListener;
import app.model.listeners.ControlBarVisibilityListener;
import app.model.listeners.ControlsListener;
import app.model.listeners.ErrorEvent;
import app.model.listeners.PauseListener;
import app.model.listeners.PlayEvent;
import app.model.listeners.PlayListener;
import app.model.listeners.SetupErrorListener;
import app.model.listeners.WindowOpenHandler;
import app.player.layout.ActivityHelper;
import app.player.layout.FullscreenListener;
import app.player.layout.LayoutHelper;
import app.player.loop.EventLoop;
import app.player.loop.ExecutorWrapper;
import app.player.loop.HandlerWrapper;
import app.player.loop.SensorLock;
import app.util.JsBridge;
import app.player.util.VersionInfo;
import app.player2.ExoPlayerWrapper;
import app.player2.PlayerController;
import app.player2.TrackController;
import app.skin.PlayerConfig;

import com.longtailvideo.jwplayer.freewheel.FwController;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player view, backed by a WebView.
 */
public class PlayerView extends FrameLayout {

    /**
     * Indeterminate progress bar shown while the player sets up
     */
    private ProgressBar progressBar;

    /**
     * The WebView that renders the player
     */
    private WebView webView;

    /**
     * Configuration parameters
     */
    private PlayerConfig config;

    /**
     * Applies layout params and holds the fullscreen handler
     */
    private LayoutHelper layoutHelper;

    /**
     * The JS API layer
     */
    WebPlayerBridge core;

    /**
     * Dispatches player events to listeners
     */
    AdEventBus eventDispatcher;

    /**
     * Callback registered with the {@link PlayerCoreManager}; hides the progress bar
     * and unregisters this player.
     */
    PlayerCoreManager.ViewListener registryCallback;

    /**
     * Java-side managed Player model
     */
    private PlayerStateTracker model;

    /**
     * Shared registry this player instance is registered with
     */
    PlayerCoreManager registry;

    /**
     * Event loop running on the main looper
     */
    EventLoop eventLoop;

    /**
     * Copy-on-write, so listeners can be added or removed while a lifecycle callback is iterating.
     * Adding a listener twice has no effect.
     */
    private CopyOnWriteArraySet<LifecycleListener> listeners = new CopyOnWriteArraySet<>();

    public interface LifecycleListener {
        void onHostPause();
        void onHostResume();
        void onAttached();
    }

    /**
     * The event loop is created and notified of attachment before initialize, so it exists before
     * the core that is built around it.
     */
    public PlayerView(Context context, PlayerConfig initialConfig) {
        super(context);
        EventLoop eventLoop = createEventLoop(context);
        initialize(context, initialConfig, eventLoop);
    }

    /**
     * Hides the indeterminate progress bar
     */
    final void hideProgress() {
        // The bar exists only when progress was enabled with autoStart, and removing it again is
        // harmless.
        if (progressBar != null) {
            removeView(progressBar);
        }
    }

    private void notifyAttached() {
        for (LifecycleListener listener : listeners) {
            listener.onAttached();
        }
    }

    private void setPreviewLayout(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.BLACK);
        ImageView playImage = new ImageView(context);
        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playImage.setLayoutParams(ivLayoutParams);
        playImage.setImageResource(R.drawable.jw_play_button);
        relativeLayout.addView(playImage);
        addView(relativeLayout);
    }

    /**
     * @return the current ad position
     */
    public double getAdPosition() {
        return model.mBuffered;
    }

    /**
     * @return the available audio tracks
     */
    public List<AdTrigger> getAudioTracks() {
        return model.mQualityLevels;
    }

    /**
     * @return the current buffer level
     */
    public int getBuffer() {
        return model.mAdTime;
    }

    /**
     * @return the list of captions
     */
    public List<AdPolicy> getCaptionsList() {
        return model.mCaptionTracks;
    }

    /**
     * @return current player settings
     */
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * @return true if controls are enabled, false otherwise
     */
    public boolean getControls() {
        return this.model.mAutoStart;
    }

    /**
     * @return index of the active audio track
     */
    public int getCurrentAudioTrack() {
        return this.model.mPlaybackRate;
    }

    /**
     * @return index of the active captions
     */
    public int getCurrentCaptions() {
        return this.model.mCaptionTrack;
    }

    /**
     * @return index of the active quality level
     */
    public int getCurrentQuality() {
        return this.model.mCurrentQuality;
    }

    /**
     * @return the playback duration
     */
    public double getDuration() {
        return this.model.mDuration;
    }

    /**
     * @return true if player is fullscreen, false if inline
     */
    public boolean getFullscreen() {
        return this.model.mMuted;
    }

    /**
     * @return true if player is muted
     */
    public boolean getMute() {
        return this.model.mLoop;
    }

    /**
     * @return the current playback speed
     */
    public float getPlaybackRate() {
        return this.model.volume;
    }

    /**
     * @return active playlist
     */
    public List<AdBreak> getPlaylist() {
        return this.model.mPlaylist;
    }

    /**
     * @return index of active playlist item
     */
    public int getPlaylistIndex() {
        return this.model.mPlaylistIndex;
    }

    /**
     * @return active playlist item
     */
    public AdBreak getPlaylistItem() {
        AdBreak item = this.model.mPlaylistItem;
        if (item != null) {
            return item;
        } else {
            return null;
        }
    }

    /**
     * @return the playback position
     */
    public double getPosition() {
        return this.model.mPosition;
    }

    /**
     * @return the available quality levels
     */
    public List<AdFormat> getQualityLevels() {
        return this.model.mAudioTracks;
    }

    /**
     * @return the player state
     */
    public PlayerState getState() {
        return this.model.mState;
    }

    /**
     * @return the player version
     */
    public String getVersionCode() {
        return VersionInfo.getVersion();
    }

    /**
     * @return the current visual quality
     */
    public LoadConfig getVisualQuality() {
        return this.model.mAdBreak;
    }

    /**
     * Reapplies the current params once attached. layoutHelper is null until initialize has
     * created the core.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LayoutHelper fsh = layoutHelper;
        if (fsh != null) {
            fsh.applyLayoutParams(getLayoutParams());
        }
    }

    /**
     * Allows audio to keep playing in the background when the host is paused.
     *
     * @param allowExoAudio True to keep playing audio in the background
     */
    public void setBackgroundAudio(boolean allowExoAudio) {
        // The flag is read on every host pause and resume to choose between keeping audio alive
        // and releasing the player.
        WebPlayerListener plugin = core.getHtml5Provider();
        plugin.enabled = allowExoAudio;
    }

    /**
     * Turns the player controls on or off
     *
     * @param controls True to turn on controls, false to turn off
     */

    public void setControls(boolean controls) {
        // Turning controls off also removes the progress bar. The flag is written to the playlist,
        // to playerState.autoStart (which getControls reads) and to the core.
        if (!controls) {
            hideProgress();
        }
        core.playlist.set(controls);
        core.playerState.mAutoStart = controls;
        core.setControlsEnabled(controls);
    }

    /**
     * Switches to the audio track at the given index
     *
     * @param audioTrack The index of the audioTrack to switch to
     */
    public void setCurrentAudioTrack(int audioTrack) {
        // The index is spliced into a JavaScript call, and an int needs no quoting.
        core.runScript("playerInstance.setCurrentAudioTrack(" + audioTrack + ");");
    }

    /**
     * Sets Captions to specified index
     *
     * @param caption The index of the caption to switch to
     */
    public void setCurrentCaptions(int caption) {
        core.runScript("playerInstance.setCurrentCaptions(" + caption + ");");
    }

    /**
     * Sets VisualQuality to specified qualityLevel index
     *
     * @param quality The index of the quality level to switch to
     */
    public void setCurrentQuality(int quality) {
        core.runScript("playerInstance.setCurrentQuality(" + quality + ");");
    }

    /**
     * Sets the handler that manages fullscreen changes.
     *
     * @param fullscreenListener the handler
     */
    public void setFullscreenHandler(FullscreenListener fullscreenListener) {
        layoutHelper.setFullscreenListener(fullscreenListener);
    }

    @Override public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Copied to a local because this can run before initialize has set the helper.
        LayoutHelper layoutHelper = this.layoutHelper;
        if (layoutHelper != null) {
            layoutHelper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Sets the mute state of the player
     *
     * @param mute True to mute, false to unmute
     */
    public void setMute(boolean mute) {
        // The new mute state is stored in the config returned by getConfig, pushed to the playlist
        // and sent to the page.
        config.setMuted(mute);
        core.playlist.update(mute);
        core.runScript("playerInstance.setMute(" + mute + ");");
    }

    /**
     * Sets the playback rate.
     *
     * @param playbackRate Target playback rate to achieve
     */
    public void setPlaybackRate(float playbackRate) {
        // Java float formatting decides the script text, so 1.5f is sent as "1.5".
        core.runScript("playerInstance.setPlaybackRate(" + playbackRate + ");");
    }

    /**
     * Tells the fullscreen handler whether to use fullscreen layout flags
     *
     * @param shouldUse True to use fullscreen layout flags
     */
    protected void setUseFullscreenLayoutFlags(boolean shouldUse) {
        LayoutHelper fsh = this.layoutHelper;
        // Stored on the helper and forwarded to a custom listener if one is set, so both agree.
        fsh.useFullscreenLayoutFlags = shouldUse;
        FullscreenListener custom = fsh.fullscreenListener;
        if (custom != null) {
            custom.setUseFullscreenLayoutFlags(shouldUse);
        }
    }

    public void setWindowOpenHandler(WindowOpenHandler handler) {
        core.preloader.windowOpenHandler = handler;
    }

    /**
     * Updates player configuration
     *
     * @param config to switch to
     */
    public void setup(PlayerConfig config) {
        // getConfig returns the object passed in, while the core receives a new PlayerConfig built
        // from it.
        this.config = config;
        PlayerConfig immutableConfig = new PlayerConfig(config);
        core.loadPlaylist(immutableConfig);
    }

    private void initialize(Context context, PlayerConfig config, EventLoop eventLoop) {
        this.config = config;
        this.eventLoop = eventLoop;

        PlayerConfig immutableConfig = new PlayerConfig(config);

        // The black background shows while the WebView has nothing to draw.
        setBackgroundColor(Color.BLACK);

        FrameLayout.LayoutParams jwPlayerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        jwPlayerLayoutParams.gravity = Gravity.CENTER;

        // Initialize webView with basic settings
        WebView webView = new PlayerWebView(context);
        webView.setLayoutParams(jwPlayerLayoutParams);
        // The WebView is added before the progress bar, so the bar draws on top of it.
        addView(webView);
        this.webView = webView;

        // Create event dispatcher and player API
        core = WebPlayerFactory.createPlayer(context, immutableConfig, this, webView, eventLoop);
        eventDispatcher = core.errorStore;
        model = core.playerState;
        layoutHelper = core.webEvents;
        // The fullscreen listener needs an Activity, so plain contexts get none and fullscreen
        // listener calls are skipped.
        if (context instanceof Activity) {
            layoutHelper.setFullscreenListener(new ActivityHelper((Activity) getContext(), this));
        }
        // A progress bar is shown only when progress is enabled and autoStart is set.
        // SetupCallback removes it once the core is ready.
        if (immutableConfig.isProgressEnabled() && model.mAutoStart) {
            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
            }
            LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(progressBar, progressBarLayoutParams);
        }

        this.registryCallback = new SetupCallback(this);
        this.registry = PlayerCoreManager.getInstance(context, VersionInfo.getVersion());

        PlayerCoreManager registry = this.registry;
        WebPlayerBridge core = this.core;
        AdEventBus eventDispatcher = this.eventDispatcher;
        PlayerCoreManager.ViewListener registryCallback = this.registryCallback;

        // The registry holds weak references, so it never keeps a view's objects alive. The core
        // holds the registry strongly.
        core.preloader.registries.add(registry);
        registry.bridges.add(new WeakReference<>(core));
        registry.eventBuses.add(new WeakReference<>(eventDispatcher));
        registry.viewListeners.add(new WeakReference<>(registryCallback));
        registry.listeners.add(new WeakReference<>(eventLoop));

        // Only the first player to register with this registry starts FirstRunTask. Later players
        // reuse it.
        if (registry.firstRunTask == null) {
            registry.firstRunTask = new FirstRunTask(registry.context, registry.baseDir, registry.sdkVersion, registry);
            registry.firstRunTask.execute();
        }
    }

    /**
     * Call this to pause the player when the host Activity is paused
     */
    public void onHostPause() {
        WebPlayerBridge core = this.core;
        WebView webView = core.webView;
        if (webView != null) {
            webView.onPause();
            // pauseTimers is process-wide in Android and pauses JavaScript timers of every
            // WebView, not only this one.
            webView.pauseTimers();
        }

        ImaAdsController imaHandler = core.imaHandler;
        if (imaHandler != null) {
            imaHandler.pauseAds();
        }

        FwController fwController = core.freewheelController;
        if (fwController != null) {
            fwController.onActivityPause();
        }

        if (core.canPlayNatively()) {
            WebPlayerListener controller = core.getHtml5Provider();
            ExoPlayerWrapper player = controller.player;
            if (player != null) {
                // With background audio the player stays alive and only video is moved to a dummy
                // surface. Otherwise the track selections, and for non-live streams the position,
                // are saved before release so onHostResume can restore them.
                if (controller.enabled) {
                    // Background audio
                    player.setVideoEnabled(true);
                    controller.controller.switchToDummySurface();
                } else {
                    // Release the player, keeping track selections and position
                    controller.rendererIndexes = controller.qualityController.selectedTracks;
                    if (!controller.live) {
                        controller.seekPositionMs = player.exoPlayer.getCurrentPosition();
                        controller.loading = true;
                    }
                    controller.release(false);
                }
            }
            // The core is paused only when background audio is off.
            if (!controller.enabled) {
                core.pause();
            }
        }

        // The stored mute flag is removed from the page's localStorage on every host pause.
        JsBridge.evaluate(core.webView, "localStorage.removeItem('jwplayer.mute');");

        com.longtailvideo.jwplayer.cast.f castSession = core.castSession;
        if (castSession != null) {
            castSession.a();
        }

        FullscreenListener listener = layoutHelper.fullscreenListener;
        if (listener != null) {
            listener.onPause();
        }

        // Lifecycle listeners run last, after the WebView, ads and native player have been paused.
        for (LifecycleListener listener2 : listeners) {
            listener2.onHostPause();
        }
    }

    /**
     * Call this to resume the player when the host Activity is resumed
     */
    public void onHostResume() {
        WebPlayerBridge core = this.core;
        WebView webView = core.webView;
        if (webView != null) {
            webView.onResume();
            // resumeTimers is process-wide, like pauseTimers.
            webView.resumeTimers();
        }

        ImaAdsController imaHandler = core.imaHandler;
        if (imaHandler != null) {
            imaHandler.resumeAds();
        }

        FwController controller = core.freewheelController;
        if (controller != null) {
            controller.onActivityResume();
        }

        if (core.canPlayNatively()) {
            WebPlayerListener plugin = core.getHtml5Provider();

            // The audio capabilities receiver is registered on every resume.
            plugin.controller.audioCapabilitiesReceiver.register();

            // The first branch undoes the background audio switch. The second rebuilds a player
            // released on pause, but only if a media source exists.
            if (plugin.enabled && plugin.player != null) {
                plugin.controller.restoreSurface();
                plugin.player.setVideoEnabled(false);
            } else if (plugin.player == null && plugin.getMediaSource() != null) {
                // ExoPlayer was released on pause; re-initialize here
                plugin.restoring = true;
                plugin.reload(false);
                // Reapply the saved track selections
                if (plugin.rendererIndexes != null) {
                    final TrackController playerController = plugin.qualityController;
                    for (int i = 0; i < plugin.rendererIndexes.length; i++) {
                        // -1 marks a renderer with no saved selection, and it is skipped.
                        if (plugin.rendererIndexes[i] != -1) {
                            playerController.player.selectTrack(i, plugin.rendererIndexes[i]);
                        }
                    }
                }
                // Reset after the reload so the saved position is not applied again.
                plugin.seekPositionMs = -1;
            }
        }

        FullscreenListener listener = layoutHelper.fullscreenListener;
        if (listener != null) {
            listener.onResume();
        }

        for (LifecycleListener listener2 : listeners) {
            listener2.onHostResume();
        }
    }

    /**
     * Forwards to the player core's pause call.
     */
    public void play() {
        core.stop();
    }

    /**
     * Forwards to the player core's pausePlayer call.
     */
    public void pausePlayer() {
        core.pause();
    }

    /**
     * Stop video playback on PlayerView.
     */
    public void stop() {
        core.runScript("playerInstance.stop();");
    }

    /**
     * Seek to position on PlayerView.
     *
     * @param time The time to seek to
     */
    public void seek(double time) {
        core.runScript("playerInstance.seek(" + time + ");");
    }

    /**
     * Switches the player in or out of fullscreen.
     *
     * @param fullscreen True to enter fullscreen, false to leave it
     * @param persist    Passed on to the fullscreen handler
     */
    public void setFullscreen(boolean fullscreen, boolean persist) {
        FullscreenListener listener = layoutHelper.fullscreenListener;
        if (listener != null) {
            listener.setAnimated(persist);
        }

        core.runScript("playerInstance.setFullscreen(" + fullscreen + ");");
    }

    /**
     * Call this to release the player and destroy its WebView
     */
    public void destroy() {
        // Teardown order: fullscreen listener, registry, then the native player, the other
        // controllers and the WebView last.
        FullscreenListener listener = layoutHelper.fullscreenListener;
        if (listener != null) {
            listener.onDestroy();
        }

        registry.unregister(core, eventDispatcher, registryCallback, eventLoop);

        WebPlayerBridge bridge = core;
        // A refCount of 0 means nothing else holds the providers, so the native player is
        // released.
        if (bridge.providers.refCount == 0) {
            WebPlayerListener plugin = bridge.getHtml5Provider();
            plugin.stopAdsTracking();

            PlayerController playerController = plugin.controller;
            playerController.preparing = true;
            playerController.audioCapabilitiesReceiver.unregister();
            playerController.releasePlayer(true);
        }
        com.longtailvideo.jwplayer.cast.g cast = bridge.castController;
        if (cast != null) {
            cast.b.a((com.longtailvideo.jwplayer.cast.a_2) cast);
        }

        FwController fw = bridge.freewheelController;
        if (fw != null) {
            fw.destroy();
        }

        SensorLock orientationLock = bridge.sensorLock;
        if (orientationLock != null) {
            orientationLock.orientationListener.disable();
        }

        // Android expects a WebView to be out of the view hierarchy before destroy() is called.
        removeView(webView);
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
    }

    public void addListener(PlayEvent listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(SetupErrorListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(PlayListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(PauseListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(BufferListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(ErrorEvent listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(ControlsListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(CompleteListener listener) {
        eventDispatcher.addListener(listener);
    }

    public void addListener(BufferEvent listener) {
        eventDispatcher.addListener(listener);
    }

    /**
     * Control bar visibility listeners use their own registration method on the dispatcher.
     */
    public void addListener(ControlBarVisibilityListener listener) {
        eventDispatcher.addControlBarVisibilityListener(listener);
    }

    private EventLoop createEventLoop(Context context) {
        // The handler is bound to the main looper, so the loop's work runs on the UI thread.
        Handler handler = new Handler(context.getMainLooper());
        HandlerWrapper threads = new HandlerWrapper(handler);
        ExecutorWrapper executor = new ExecutorWrapper(threads);
        EventLoop eventLoop = new EventLoop(executor);
        // Register the loop for lifecycle callbacks and notify it
        listeners.add(eventLoop);
        // Called from the constructor, so the event loop is the only listener notified here.
        notifyAttached();
        return eventLoop;
    }
}
