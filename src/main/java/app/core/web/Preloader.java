/*
 * Serves the player page's local files and routes its navigation. Requests to HOST are mapped onto
 * absolute file paths and answered only for files inside the core directory under the app's files
 * directory; other hosts load normally. Navigations go to windowOpenHandler when one is set, and a
 * finished page is handed to each callback, then each registry.
 */
package app.core.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.PlayerCoreManager;
import app.model.listeners.WindowOpenHandler;
import app.player.loop.EventLoop;

/**
 * The player page's WebViewClient. The page is loaded with the base URL http://intercept.jw/ +
 * the core's directory, and requests to that host are answered from the files on disk. Files the
 * core lists are preloaded (noted as known); when the page has loaded, the registered callbacks
 * and registries are told.
 */
public final class Preloader extends WebViewClient {

    public static final String HOST = "intercept.jw";

    /**
     * Copy-on-write collections let entries be added or removed, even during onPageFinished, with
     * iteration seeing a snapshot.
     */
    public final Set<Callback> listeners = new CopyOnWriteArraySet<>();
    public final List<PlayerCoreManager> registries = new CopyOnWriteArrayList<>();
    public WindowOpenHandler windowOpenHandler;

    private final Context context;
    private final EventLoop eventLoop;
    private final Set<String> preloaded = new CopyOnWriteArraySet<>();

    public interface Callback {
        void onLoaded(WebView webView);
    }

    public Preloader(Context context, EventLoop eventLoop) {
        this.context = context;
        this.eventLoop = eventLoop;
    }

    public void preload(String path) {
        preloaded.add(path);
    }

    public boolean isPreloaded(String path) {
        return preloaded.contains(path);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (!HOST.equals(url.getHost()) || url.getPath() == null) {
            return null;
        }
        File file = new File(url.getPath());
        // Canonical paths resolve .. and symlinks first, so a path climbing out of the core
        // directory fails the prefix test; the trailing separator also rejects the directory
        // itself and same-prefix siblings.
        try {
            // Only the core's own files are answered.
            if (!file.getCanonicalPath().startsWith(new File(context.getFilesDir(), "jwplayer/jw_core").getCanonicalPath() + File.separator)) {
                throw new FileNotFoundException(url.getPath());
            }
            return new WebResourceResponse(mimeType(file.getName()), "UTF-8", new FileInputStream(file));
        } catch (IOException e) {
            // A missing, unreadable or outside file gets a 404 response rather than null, so the
            // WebView does not fetch it itself.
            return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        WindowOpenHandler handler = windowOpenHandler;
        // Read once so the field cannot change between check and call; false, also when no handler
        // is set, lets the WebView follow the link.
        return handler != null && handler.onWindowOpen(request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (Callback callback : listeners) {
            callback.onLoaded(view);
        }
        for (PlayerCoreManager registry : registries) {
            registry.onLoaded(view);
        }
    }

    private static String mimeType(String name) {
        // Locale.US keeps lowercasing independent of the device language; APP.JS maps to
        // application/javascript, unknown extensions to application/octet-stream.
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".js")) {
            return "application/javascript";
        } else if (lower.endsWith(".css")) {
            return "text/css";
        } else if (lower.endsWith(".html")) {
            return "text/html";
        }
        return "application/octet-stream";
    }
}
