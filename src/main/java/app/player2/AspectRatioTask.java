package app.player2;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Fits the video into the view at its aspect ratio (stretching uniform).
 */
final class AspectRatioTask implements Runnable {

    final PlayerController controller;
    final float aspectRatio;

    AspectRatioTask(PlayerController controller, float aspectRatio) {
        this.controller = controller;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void run() {
        if (controller.aspectRatioLayout != null) {
            controller.aspectRatioLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            controller.aspectRatioLayout.setAspectRatio(aspectRatio);
        }
    }
}
