/*
 * Runnable that loads the script at url into the given bridge's WebView when run; the isLibrary
 * flag is stored but run does not read it.
 */
package app.core;

import app.util.JsBridge;

final class ScriptLoadTask implements Runnable {

    final WebPlayerBridge playerBridge;
    final boolean isLibrary;
    final String url;

    ScriptLoadTask(WebPlayerBridge player, boolean isLibrary, String url) {
        playerBridge = player;
        this.isLibrary = isLibrary;
        this.url = url;
    }

    @Override
    public final void run() {
        JsBridge.loadScript(playerBridge.webView, this.url);
    }
}
