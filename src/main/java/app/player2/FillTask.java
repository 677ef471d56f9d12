package app.player2;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Stretches the video to fill the view (stretching fill).
 */
final class FillTask implements Runnable {

    final PlayerController controller;

    FillTask(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.aspectRatioLayout != null) {
            controller.aspectRatioLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }
    }
}
