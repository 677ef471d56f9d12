package app.player2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.player.surface.render.SurfaceViewRender;
import app.player.surface.render.TextureViewRender;

/**
 * Puts the video surface under the player's page: an aspect-ratio frame at the bottom of the view
 * holding a SurfaceView, or a TextureView when the surface is not enabled.
 */
final class SurfaceEnabledTask implements Runnable {

    final PlayerController controller;
    final boolean enabled;

    SurfaceEnabledTask(PlayerController controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        PlayerController c = controller;
        if (c.surfaceProvider != null) {
            return;
        }
        if (c.aspectRatioLayout == null) {
            c.aspectRatioLayout = new AspectRatioFrameLayout(c.context);
            c.host.addView(c.aspectRatioLayout, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        c.surfaceProvider = enabled ? new SurfaceViewRender(c.context) : new TextureViewRender(c.context);
        c.surfaceProvider.setSurfaceReadyListener(c.surfaceListener);
        c.aspectRatioLayout.addView(c.surfaceProvider.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
