/*
 * Sends each page console message to the debug log under the PlayerPage tag, with its source and
 * line.
 */
package app.core.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's console messages to the log.
 */
public final class PlayerChromeClient extends WebChromeClient {

    private final WebView webView;

    public PlayerChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d("PlayerPage", message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        // Returning true marks the message as handled.
        return true;
    }
}
