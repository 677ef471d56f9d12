package app.player2;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Shows the current cues in the caption view.
 */
final class PostCaptionsTask implements Runnable {

    final PlayerController controller;
    final List<Cue> cues;

    PostCaptionsTask(PlayerController controller, List<Cue> cues) {
        this.controller = controller;
        this.cues = cues;
    }

    @Override
    public void run() {
        if (controller.subtitleView != null) {
            controller.subtitleView.setCues(cues);
        }
    }
}
