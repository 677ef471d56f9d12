/*
 * Builds a web player inside an Android WebView and returns the bridge that drives it. The factory
 * creates one main-thread Handler and an event bridge that carry events to the state tracker and
 * the event loop. It then configures the WebView and exposes four Java objects to page script
 * under fixed names. A generated script, built once and cached, subscribes to player and plugin
 * events in the page and forwards each one as JSON to those objects.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.BuildFlags;
import app.player.PlayerView;
import app.accessibility.PlayerCaptionsHelper;
import app.player.events.EventBridge;
import app.player.events.ProviderListener;
import app.core.events.SafeRegionMonitor;
import app.player.core.BasePlayer;
import app.player.core.PlayerJsBridge;
import app.player.core.WebPlayerListener;
import app.core.web.PlayerChromeClient;
import app.core.web.Preloader;
import app.player.layout.LayoutHelper;
import app.player2.PlayerController;
import app.player2.UserAgent;
import app.player.loop.EventLoop;
import app.analytics.SessionTracker;
import app.setup.SetupComponents;
import app.skin.PlayerConfig;
import app.i18n.Localizer;
import app.util.Feature;
import app.util.PlayerBinder;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.cast.CastPlayer;
import com.longtailvideo.jwplayer.cast.CastSupport;

import java.util.Locale;

/**
 * Creates a new instance of the web based player
 */
public final class WebPlayerFactory {

    /**
     * Each name becomes a page subscription that calls WebPlayerEventHandler.on plus the
     * capitalized name, so "playlistItem" calls onPlaylistItem and "adTime" calls onAdTime.
     */
    private final static String[] eventNames = new String[] {
            "ready", "setupError", "playlist", "playlistItem", "playlistComplete", "bufferChange",
            "play", "pause", "buffer", "idle", "complete", "firstFrame", "error",
            "playbackRateChanged", "seek", "seeked", "time", "mute", "fullscreen",
            "levels", "levelsChanged", "visualQuality", "audioTracks", "audioTrackChanged",
            "captionsList", "captionsChanged", "controls", "displayClick", "beforePlay",
            "beforeComplete", "adClick", "adCompanions", "adComplete", "adSkipped",
            "adError", "adRequest", "adStarted", "adImpression", "adPlay", "adPause",
            "adTime", "adBreakStart", "adBreakEnd", "adSchedule", "meta"
    };

    /**
     * Combined with the plugin name, so "open" under "related" calls onRelatedOpen.
     */
    private final static String[] relatedEvents = new String[] { "open", "close", "play" };
    private final static String[] sharingEvents = new String[] { "open", "close", "click" };
    /**
     * Built on the first buildEventScript call and reused for every later player, because the
     * script depends only on the constant name arrays.
     */
    private static String scriptCache;


    /**
     * Instantiates a new WebPlayerBridge object
     * @param context               Context used to build the player components
     * @param playerConfig          Player configuration information
     * @param playerView            Pointer to the public view component
     * @param webView               Pointer to the WebView to attach the player to
     * @param eventLoop             Receives setup error and playlist item events
     * @return the bridge to the player running in the WebView
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public static WebPlayerBridge createPlayer(Context context,
                                               final PlayerConfig playerConfig,
                                               final PlayerView playerView,
                                               final WebView webView,
                                               final EventLoop eventLoop)
    {

        // A single Handler on the main looper is shared by the event bridge, player controller,
        // web player listener and safe region monitor.
        Handler handler = new Handler(context.getMainLooper());
        EventBridge eventBus = new EventBridge(handler);
        // The event loop is registered before the tracker subscribes, so it receives setup errors
        // and playlist items as soon as the bridge does.
        eventBus.addSetupErrorListener(eventLoop);
        eventBus.addPlaylistItemListener(eventLoop);

        // The tracker subscribes itself to the bus in its constructor, so creating it is enough to
        // start tracking.
        PlayerStateTracker stateTracker = new PlayerStateTracker(eventBus, playerConfig);
        LayoutHelper layoutHelper = new LayoutHelper();
        PlayerCaptionsHelper captioningHelper = null;
        // The captions helper exists only on API 19 and up; on older devices null is passed on to
        // the bridge.
        if (Build.VERSION.SDK_INT >= 19) {
            captioningHelper = new PlayerCaptionsHelper(
              (CaptioningManager)context.getSystemService("captioning")
            );
        }
        new VolumeController(context, eventBus);
        SessionTracker sessionTracker = new SessionTracker();
        PlayerJsBridge jsRouter;

        if (Feature.CHROMECAST.isEnabled(false) && CastSupport.isAvailable()) {
            new CastController(
                    context,
                    CastSupport.getCastContext(),
                    stateTracker,
                    playerView,
                    sessionTracker,
                    eventLoop.listener
            );
            throw null;
        }

        PlaylistListener playlistListener = new PlaylistListener();
        // Display clicks go to the playlist listener, which is also handed to the bridge.
        eventBus.addDisplayClickListener(playlistListener);

        PlayerController playerController = new PlayerController(
                context,
                playerView,
                handler,
                stateTracker
        );

        // The second slot stays empty unless a cast device can be used
        BasePlayer[] players = new BasePlayer[2];
        // Slot 0 is always the web player listener, and PlayerBinder is given this same instance.
        players[0] = new WebPlayerListener(
                handler,
                playerController,
                eventBus,
                playerConfig,
                layoutHelper,
                new Localizer(context),
                eventLoop
        );

        if (Feature.CHROMECAST.isEnabled(false) && CastSupport.isAvailable()) {
            players[1] = new CastPlayer(
                    context,
                    CastSupport.getCastContext(),
                    playerConfig
            );
        }

        // The router receives both slots, so slot 1 may be null when casting is unavailable.
        jsRouter = new PlayerJsBridge(players);

        // Color 0 is fully transparent, so the view behind the WebView shows through until the
        // page draws.
        webView.setBackgroundColor(0);
        // Remote content debugging is turned on only for debug builds on API 19 and up.
        if (Build.VERSION.SDK_INT >= 19 && BuildFlags.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Caching is disabled on API 18 and below only.
        if (Build.VERSION.SDK_INT <= 18) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // API 16 gets a software layer and every other level a hardware layer.
        if (Build.VERSION.SDK_INT == 16) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // JavaScript must be on for the generated event script and the injected interfaces to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(UserAgent.getUserAgent(context));
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // This setting exists from API 17; setting it false lets media start without a user tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebChromeClient(new PlayerChromeClient(webView));
        Preloader webViewClient = new Preloader(context, eventLoop);
        webView.setWebViewClient(webViewClient);

        ProviderListener javascriptHelper = new ProviderListener(context);
        SafeRegionMonitor safeRegionMonitor = new SafeRegionMonitor(handler);

        // These names are fixed because the generated script calls WebPlayerEventHandler and
        // InitializationHandler directly; renaming one silently breaks its event forwarding.
        webView.addJavascriptInterface(jsRouter, "SDKRouter");
        webView.addJavascriptInterface(eventBus, "WebPlayerEventHandler");
        webView.addJavascriptInterface(javascriptHelper, "InitializationHandler");
        webView.addJavascriptInterface(safeRegionMonitor, "SafeRegionHandler");

        WebPlayerBridge player = new WebPlayerBridge(
                context,
                playerView,
                webView,
                eventBus,
                stateTracker,
                layoutHelper,
                playerConfig,
                SetupComponents.create(context),
                captioningHelper,
                new ModuleRegistry(),
                webViewClient,
                sessionTracker,
                null,
                playlistListener,
                playerController,
                jsRouter,
                buildEventScript(),
                javascriptHelper,
                safeRegionMonitor,
                eventLoop
        );

        // The layout helper gets its back reference only now, because the bridge needs the helper
        // at construction.
        layoutHelper.playerBridge = player;
        // The binder is built for its side effects, and its reference is not kept.
        new PlayerBinder(webView, player, eventBus, players[0]);

        return player;
    }

    /**
     * The script is laid out in order: an InitializationHandler.onReady call on ready, then the
     * related and sharing plugin hooks, then one handler per name in eventNames, each passing
     * JSON.stringify(params).
     */
    private static String buildEventScript() {
        if (scriptCache == null) {
            StringBuilder eventScriptBuilder = new StringBuilder();
            eventScriptBuilder.append("playerInstance.on('ready'," +
                    " function(params) { InitializationHandler.onReady(); });");
            eventScriptBuilder.append(buildPluginScript("related", relatedEvents));
            eventScriptBuilder.append(buildPluginScript("sharing", sharingEvents));
            for (String name : eventNames) {

                // Locale.US keeps the capitalization fixed on every device, so "idle" always
                // becomes onIdle even under a Turkish locale.
                String method = "on" + name.substring(0, 1)
                        .toUpperCase(Locale.US)
                        + name.substring(1);
                eventScriptBuilder
                    .append("playerInstance.on('")
                    .append(name)
                    .append("'," + " function(params) { WebPlayerEventHandler.")
                    .append(method)
                    .append("(JSON.stringify(params)); });");
            }
            scriptCache = eventScriptBuilder.toString();
        }
        return scriptCache;
    }

    /**
     * For "related" this assigns relatedPlugin = playerInstance.getPlugin('related') once the
     * player is ready. If the plugin exists, it attaches relatedPlugin.on('open', ...) calling
     * onRelatedOpen, and likewise for the other names.
     */
    private static String buildPluginScript(String pluginName, String[] eventNames) {
        String varName = pluginName + "Plugin";
        String capitalizedPluginName = pluginName.substring(0, 1).toUpperCase(Locale.US)
                + pluginName.substring(1);
        StringBuilder pluginScriptBuilder = new StringBuilder();

        // The lookup waits for ready, and the if-guard means no handlers are attached when the
        // plugin is absent.
        pluginScriptBuilder.append("playerInstance.on('ready', function(params) { ")
                .append(varName)
                .append(" = playerInstance.getPlugin('")
                .append(pluginName)
                .append("');" + " if(")
                .append(varName)
                .append(") { ");

        for (String name : eventNames) {
            // Both the plugin name and the event name are capitalized, so "sharing" with "click"
            // gives onSharingClick.
            String method = "on" + capitalizedPluginName
                    + name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
            pluginScriptBuilder
                    .append(varName)
                    .append(".on('").append(name)
                    .append("', function(params) { WebPlayerEventHandler.")
                    .append(method)
                    .append("(JSON.stringify(params));")
                    .append(" });");
        }
        // Closes the if block and then the ready callback, in that order.
        pluginScriptBuilder.append("} });");

        return pluginScriptBuilder.toString();
    }

}
