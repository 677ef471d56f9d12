package app.player.core.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView the player's page runs in; it draws the controls over the native video.
 */
public class PlayerWebView extends WebView {

    public PlayerWebView(Context context) {
        super(context);
    }
}
