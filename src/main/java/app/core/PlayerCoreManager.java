/*
 * Coordinates core setup for all player views through one process-wide instance that holds the
 * application context. Setup runs as a chain: FirstRunTask ends in startManifestUpdate, which runs
 * ManifestUpdateTask. Its onManifestUpdated builds a container page, loads it into each registered
 * bridge's WebView and tells init listeners, and Preloader's onLoaded later notifies view
 * listeners. Bridges, event buses and listeners are held through weak references, so collected
 * targets are skipped, and unregister removes a caller's entries. Errors from either task go to
 * every live event bus and init listener.
 */
package app.core;

import android.content.Context;
import android.webkit.WebView;

import app.player.events.AdEventBus;
import app.core.web.Preloader;
import app.license.LicenseKey;
import app.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerCoreManager implements ManifestUpdateTask.Callback,
    FirstRunTask.Callback, Preloader.Callback {

    private static PlayerCoreManager instance;

    public final List<WeakReference<ViewListener>> viewListeners;
    public final List<WeakReference<WebPlayerBridge>> bridges;
    public final List<WeakReference<AdEventBus>> eventBuses;
    public final List<WeakReference<InitListener>> listeners;

    public final Context context;
    public final String sdkVersion;
    public final String baseDir;

    private ManifestUpdateTask manifestTask;
    public FirstRunTask firstRunTask;

    private PlayerCoreManager(Context context, String sdkVersion) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.viewListeners = new CopyOnWriteArrayList<>();
        this.bridges = new ArrayList<>();
        this.eventBuses = new ArrayList<>();
        this.listeners = new ArrayList<>();

        this.baseDir = this.context.getFilesDir() + "/jwplayer";
    }

    /**
     * The context and SDK version of the first call fix the instance, and later arguments are
     * ignored; only the application context is kept, not the caller's context.
     */
    public static synchronized PlayerCoreManager getInstance(Context context, String sdkVersion) {
        if (instance == null) {
            instance = new PlayerCoreManager(context.getApplicationContext(), sdkVersion);
        }
        return instance;
    }

    private void notifyInitError(TaskResult task) {
        for (WeakReference<InitListener> listenerRef : this.listeners) {
            InitListener listener = listenerRef.get();
            if (listener != null) {
                listener.onError(task);
            }
        }
    }

    /**
     * Reports the message to each live event bus before the init listeners, then clears
     * firstRunTask, as every terminal callback in this class does.
     */
    @Override
    public final void onFirstRunError(TaskResult taskResult) {
        for (WeakReference<AdEventBus> eventBusRef : eventBuses) {
            AdEventBus eventBus = eventBusRef.get();
            if (eventBus != null) {
                eventBus.reportError(taskResult.message, null);
            }
        }
        this.notifyInitError(taskResult);
        this.firstRunTask = null;
    }

    @Override
    public final void startManifestUpdate(byte flags) {
        // Substituting the SDK version gives each version its own manifest URL; the core path is
        // the same directory FirstRunTask fills.
        String manifestUrl = "https://cdn.example/android/#SDK_VERSION#/manifest"
            .replace("#SDK_VERSION#", this.sdkVersion);
        String corePath = this.baseDir + "/jw_core";
        this.manifestTask = new ManifestUpdateTask(this.context, manifestUrl, corePath, this, flags);
        this.manifestTask.execute();
    }

    @Override
    public final void onManifestUpdated(List<String> files, byte flags) {
        for(WeakReference<WebPlayerBridge> bridgeRef : bridges) {
            WebPlayerBridge bridge = bridgeRef.get();
            if (bridge != null) {

                // Build the container page and load it into the bridge's WebView
                String corePath = bridge.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                String baseUrl = "http://intercept.jw/" + corePath + "/";
                String key = LicenseKey.read(bridge.context);

                String html = FileUtils.readText(new File(corePath + "/jwplayer_container.html"));

                List<String> jsToSkip = new ArrayList<String>();
                jsToSkip.add("mobile_workarounds.js");
                jsToSkip.add("jwplayer.js");
                jsToSkip.add("jwplayer.compatibility.js");
                jsToSkip.add("controlbar.js");
                jsToSkip.add("html5_provider_mobile.js");

                // Each insert goes just before </head>, so tags appear in the order they are
                // added. For files [jwplayer.js, a.css], the head gains a script tag for
                // jwplayer.js and then a link to css/a.css; other files get no tag but are still
                // preloaded.
                for(String file : files) {
                    if (jsToSkip.contains(file)) {
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + file + "\"></script></head>");
                    } else if (file.endsWith(".css")) {
                        html = html.replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + file + "\" /></head>");
                    }

                    // CSS files live in the css subdirectory, where ManifestUpdateTask stages
                    // them.
                    String newFilePath = corePath + "/";
                    if (file.endsWith(".css")) {
                        newFilePath += "css/" + file;
                    } else {
                        newFilePath += file;
                    }
                    bridge.preloader.preload(newFilePath);
                }

                // These three tags come after every file tag; the license key and the player
                // config JSON are spliced into the page as literal text.
                html = html.replace("</head>", "<script>jwplayer.key=mk.mtp(\"" + key + "\");</script></head>");
                html = html.replace("</head>", "<script>analyticsValues=" + bridge.playerConfig.toJson().toString() + ";</script></head>");
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"jw_pings.js\"></script></head>");

                bridge.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", "about:blank");
            }
        }

        // Init listeners are told only after every live bridge has started loading its page.
        for(WeakReference<InitListener> listenerRef : listeners) {
            InitListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReady(flags);
            }
        }
        this.firstRunTask = null;
    }

    @Override
    public final void onManifestError(TaskResult taskResult) {
        for (WeakReference<AdEventBus> eventBusRef : eventBuses) {
            AdEventBus eventBus = eventBusRef.get();
            if (eventBus != null) {
                eventBus.reportError(taskResult.message, null);
            }
        }
        this.notifyInitError(taskResult);
        this.firstRunTask = null;
    }

    @Override
    public final void onLoaded(WebView webView) {
        // Each view listener is told its view is ready once the preloader reports the WebView
        // loaded.
        for(WeakReference<ViewListener> viewListener : viewListeners) {
            ViewListener currentlyViewed = viewListener.get();
            if (currentlyViewed != null) {
                currentlyViewed.onViewReady();
            }
        }
        this.firstRunTask = null;
    }

    /**
     * Removes this manager from the bridge's preloader listeners, then removes from each list the
     * weak reference pointing to the given object; if several point to one object, only the last
     * one found is removed.
     */
    public final void unregister(WebPlayerBridge bridge, AdEventBus eventBus,
                                 ViewListener viewListener, InitListener initListener) {
        bridge.preloader.listeners.remove(this);

        WeakReference<WebPlayerBridge> toRemoveBridge = null;
        for (WeakReference<WebPlayerBridge> bridgeRef : this.bridges) {
            if (bridgeRef.get() == bridge) {
                toRemoveBridge = bridgeRef;
            }
        }
        this.bridges.remove(toRemoveBridge);

        WeakReference<AdEventBus> toRemoveEventBus = null;
        for (WeakReference<AdEventBus> eventBusRef : this.eventBuses) {
            if (eventBusRef.get() == eventBus) {
                toRemoveEventBus = eventBusRef;
            }
        }
        this.eventBuses.remove(toRemoveEventBus);

        WeakReference<ViewListener> toRemoveViewListener = null;
        for (WeakReference<ViewListener> viewListenerRef : this.viewListeners) {
            if (viewListenerRef.get() == viewListener) {
                toRemoveViewListener = viewListenerRef;
            }
        }
        this.viewListeners.remove(toRemoveViewListener);

        WeakReference<InitListener> toRemoveInitListener = null;
        for(WeakReference<InitListener> listenerRef : this.listeners) {
            if (listenerRef.get() == initListener) {
                toRemoveInitListener = listenerRef;
            }
        }
        this.listeners.remove(toRemoveInitListener);
    }

    public interface InitListener {
        void onReady(byte flags);
        void onError(TaskResult taskResult);
    }

    public interface ViewListener {
        void onViewReady();
    }
}
