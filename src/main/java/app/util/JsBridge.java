package app.util;

import android.webkit.WebView;

/**
 * Runs script in a player's page.
 */
public final class JsBridge {

    private JsBridge() {
    }

    public static void evaluate(WebView webView, String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public static void loadScript(WebView webView, String script) {
        evaluate(webView, script);
    }
}
