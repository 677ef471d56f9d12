package app.ima;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import ads.ima.ImaVideoAdPlayer;
import app.player2.MediaPlayer2;
import app.player2.PlayerController;

/**
 * Tells the ad SDK how far the content has played, so it can start mid-rolls: not ready while
 * an ad plays or no content player exists.
 */
public final class ContentProgressTracker implements ContentProgressProvider {

    public PlayerController player;
    public ImaVideoAdPlayer adPlayer;

    public ContentProgressTracker(PlayerController player) {
        this.player = player;
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        PlayerController controller = this.player;
        MediaPlayer2 content = controller != null ? controller.getPlayer() : null;
        if (content == null || (adPlayer != null && adPlayer.isAdPlaying()) || content.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(content.getPosition(), content.getDuration());
    }
}
