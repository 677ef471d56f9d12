package app.player2;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Shows the video at its own size, cropped to the view (stretching none).
 */
final class NoneScaleTask implements Runnable {

    final PlayerController controller;

    NoneScaleTask(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.aspectRatioLayout != null) {
            controller.aspectRatioLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
    }
}
