/*
 * Implements the IMA SDK's VideoAdPlayer on top of the app's MediaPlayer2. ContentManager prepares
 * the player for the ad URL, and its state and error events are passed to every registered
 * VideoAdPlayerCallback while an ad is playing. pauseAd releases the player and keeps the
 * position, and playAd or resumeAd reloads the same URL from that position. PlayTracker and
 * BufferTracker run as the playback state changes and are cancelled on pause, end and release.
 */
package ads.ima;

import app.core.PlayerHost;
import app.core.BufferTracker;
import app.core.PlayTracker;
import app.player2.ContentManager;
import app.player2.MediaControl;
import app.player2.MediaPlayer2;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

public class ImaVideoAdPlayer implements VideoAdPlayer, MediaPlayer2.VideoListener {
    boolean adPlaying;
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>(1);
    PlayerEventReporter tracker;
    /**
     * Start position passed to preparePlayer2. It is -1 until a pause saves the real position, and
     * release sets it back to -1.
     */
    private long adPosition = -1;
    private long adDuration = -1;
    private MediaPlayer2 adMedia;
    private MediaControl mediaPlayer;
    private String adUrl;
    private final PlayerHost playbackControl;
    private final ContentManager mediaLoader;
    private PlayTracker playTimer;
    private BufferTracker bufferTimer;

    public final boolean isAdPlaying() {
        return adPlaying;
    }

    public ImaVideoAdPlayer(ContentManager mediaLoader, PlayerHost html5PlayerFragment) {
        playbackControl = html5PlayerFragment;
        this.mediaLoader = mediaLoader;
    }

    /**
     * Sends onResume only while an ad is playing; playAd and resumeAd both use it.
     */
    private void notifyResumed() {
        if (adPlaying) {
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onResume();
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float aspectRatio) {
        //no-op
    }

    private void stopPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
        }
    }

    private void stopBufferTimer() {
        if (bufferTimer != null) {
            bufferTimer.cancel();
        }
    }

    /**
     * State 2 swaps the play tracker for the buffer tracker. State 3 reports onPlay and starts the
     * play tracker only if playWhenReady. State 4 cancels both trackers and reports onEnded. Every
     * other state is ignored.
     */
    @Override
    public final void onPlayerStateChanged2(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 1:
            case 5:
                return;
            case 2:
                stopPlayTimer();
                if (bufferTimer == null) {
                    bufferTimer = new BufferTracker(playbackControl, adMedia);
                }
                bufferTimer.start();
                break;
            case 3:
                if (adPlaying) {
                    for (VideoAdPlayerCallback callback : callbacks) {
                        callback.onPlay();
                    }
                    playbackControl.start();
                }
                if (playTimer == null) {
                    playTimer = new PlayTracker(adMedia, tracker);
                }
                if (playWhenReady) {
                    playTimer.start();
                    break;
                }
                break;
            case 4:
                stopPlayTimer();
                stopBufferTimer();
                if (adPlaying) {
                    for (VideoAdPlayerCallback callback : callbacks) {
                        callback.onEnded();
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Reports progress only once the player knows its duration; until then IMA gets
        // VIDEO_TIME_NOT_READY.
        if (adPlaying && adMedia != null && adMedia.getDuration() != -1) {
            adPosition = adMedia.getPosition();
            adDuration = adMedia.getDuration();
            return new VideoProgressUpdate(adPosition, adDuration);
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    /**
     * Discards old trackers so that new ones are bound to the new player, and releases any player
     * the loader still holds before preparing the ad from adPosition.
     */
    @Override
    public void loadAd(String url) {
        adPlaying = true;
        adUrl = url;
        stopPlayTimer();
        stopBufferTimer();
        playTimer = null;
        bufferTimer = null;
        if (mediaLoader.getPlayer() != null) {
            mediaLoader.releasePlayer(true);
        }
        adMedia = mediaLoader.preparePlayer2(adUrl, adPosition);
        if (adMedia != null) {
            adMedia.addVideoListener(this);
            mediaPlayer = adMedia.getTrackInfo();
        }
    }

    /**
     * Saves the position and then releases the player, so playAd or resumeAd can rebuild it from
     * the same point.
     */
    @Override
    public void pauseAd() {
        if (adMedia != null) {
            stopPlayTimer();
            stopBufferTimer();
            adPosition = adMedia.getPosition();
            mediaLoader.releasePlayer(false);
            adMedia = null;
        }
        if (adPlaying) {
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onPause();
            }
        }
    }

    /**
     * A null adMedia here means the ad was paused, so the ad is reloaded and onResume is sent
     * before it starts.
     */
    @Override
    public void playAd() {
        adPlaying = true;
        if (adMedia == null) {
            loadAd(adUrl);
            notifyResumed();
        }
        // Host controls stay disabled until stopAd enables them again.
        playbackControl.setEnabled(false);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        callbacks.remove(videoAdPlayerCallback);
    }

    /**
     * Reloads only if the loader's player is no longer this ad's; playAd then finds adMedia set
     * and does not send onResume a second time.
     */
    @Override
    public void resumeAd() {
        if (mediaLoader.getPlayer() != adMedia) {
            loadAd(adUrl);
            playAd();
        }
        notifyResumed();
    }

    @Override
    public void stopAd() {
        playbackControl.setEnabled(true);
        release();
    }

    @Override
    public final void onPlayerError2(Exception vectorError) {
        vectorError.printStackTrace();
        if (adPlaying) {
            for (VideoAdPlayerCallback videoAdPlayerCallback : callbacks) {
                videoAdPlayerCallback.onError();
            }
        }
    }

    /**
     * Releases the loader's player only if it is still the ad's own. Position and duration go back
     * to -1, so the next loadAd starts from its default position.
     */
    public final void release() {
        stopPlayTimer();
        stopBufferTimer();
        if (adMedia != null && mediaLoader.getPlayer() == adMedia) {
            mediaLoader.releasePlayer(true);
            adMedia = null;
        }
        adPosition = -1;
        adDuration = -1;
        adPlaying = false;
    }
}
