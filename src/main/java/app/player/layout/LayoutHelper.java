package app.player.layout;

import android.view.ViewGroup;

import app.core.WebPlayerBridge;

/**
 * Keeps the player's inline layout params, so fullscreen can be left again, and the handler that
 * does the fullscreen switch.
 */
public final class LayoutHelper {

    public FullscreenListener fullscreenListener;
    public boolean useFullscreenLayoutFlags = true;
    public WebPlayerBridge playerBridge;
    ViewGroup.LayoutParams inlineParams;

    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params != null) {
            inlineParams = params;
        }
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
        if (fullscreenListener != null) {
            fullscreenListener.setUseFullscreenLayoutFlags(useFullscreenLayoutFlags);
        }
    }
}
