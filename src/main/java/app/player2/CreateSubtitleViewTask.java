package app.player2;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Adds the caption view over the video.
 */
final class CreateSubtitleViewTask implements Runnable {

    final PlayerController controller;

    CreateSubtitleViewTask(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlayerController c = controller;
        if (c.subtitleView == null) {
            c.subtitleView = new SubtitleView(c.context);
            int index = c.aspectRatioLayout != null ? c.host.indexOfChild(c.aspectRatioLayout) + 1 : 0;
            c.host.addView(c.subtitleView, index, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
