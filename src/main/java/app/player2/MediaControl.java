/*
 * Adapts a SimpleExoPlayer to Android's MediaController.MediaPlayerControl so standard controller
 * widgets can drive it. Play and pause only change the player's play-when-ready flag. Positions
 * and durations are converted to int milliseconds, and an unknown duration is reported as 0.
 */
package app.player2;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A {@link MediaController.MediaPlayerControl} backed by a {@link SimpleExoPlayer}.
 */
public final class MediaControl implements MediaController.MediaPlayerControl {
    private final SimpleExoPlayer player;
    public MediaControl(SimpleExoPlayer player) {
        this.player=player;
    }

    @Override
    public final int getAudioSessionId() {
        // Always throws UnsupportedOperationException, so callers must not ask this control for an
        // audio session.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public final int getCurrentPosition() {
        // While the duration is unknown the position reads 0 even if playback has advanced.
        return player.getDuration()==C.TIME_UNSET ? 0 : (int)player.getCurrentPosition();
    }

    @Override
    public final int getDuration() {
        return player.getDuration()==C.TIME_UNSET ? 0 : (int)player.getDuration();
    }

    @Override
    public final boolean isPlaying() {
        // Reflects the requested play state, so it is true while buffering as well as while
        // playing.
        return player.getPlayWhenReady();
    }

    @Override
    public final void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public final void seekTo(int i) {
        // Clamps the target to [0, duration]; with a 60000 ms duration, -5 seeks to 0 and 90000
        // seeks to 60000. An unknown duration always seeks to 0.
        long p=player.getDuration()==C.TIME_UNSET ? 0 : Math.min(Math.max(0,i),getDuration());
        player.seekTo(p);
    }

    @Override
    public final void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public final boolean canPause() {
        // Pausing and seeking in both directions are always reported as allowed, whatever the
        // content.
        return true;
    }

    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    @Override
    public final boolean canSeekForward() {
        return true;
    }
}
