package app.player2;

import android.view.Surface;

import app.player.surface.SurfaceReadyListener;

/**
 * Hands a surface that became ready to the current player.
 */
final class PlayerSurfaceListener implements SurfaceReadyListener {

    final PlayerController controller;

    PlayerSurfaceListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceReady() {
        ExoPlayerWrapper player = controller.player;
        if (player != null && controller.surfaceProvider != null) {
            Surface surface = controller.surfaceProvider.getSurface();
            if (surface != null && surface.isValid()) {
                player.setVideoSurface(surface);
            }
        }
    }
}
