package app.util;

import android.view.View;
import android.webkit.WebView;

import app.core.WebPlayerBridge;
import app.player.core.BasePlayer;
import app.player.events.EventBridge;

/**
 * Ties a player's parts to its page's lifetime: when the WebView leaves the window, the native
 * provider stops, so nothing keeps playing behind a detached page.
 */
public final class PlayerBinder implements View.OnAttachStateChangeListener {

    private final BasePlayer provider;

    public PlayerBinder(WebView webView, WebPlayerBridge bridge, EventBridge eventBus, BasePlayer provider) {
        this.provider = provider;
        webView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        provider.stop();
    }
}
