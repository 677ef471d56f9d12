// Stand-in for the YouTube Android Player API's YouTubePlayerView (the API's jar is not published
// to a package registry). Nothing is fetched, decoded or drawn: the player it hands out keeps the
// video it was given and whether it is playing.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that provides a YouTube player. {@link #initialize} answers on the main thread: a blank
 * developer key fails with DEVELOPER_KEY_INVALID, any other key gets a player.
 */
public final class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (developerKey == null || developerKey.trim().isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                return;
            }
            boolean restored = player != null;
            if (player == null) {
                player = new StandInPlayer();
            }
            listener.onInitializationSuccess(this, player, restored);
        });
    }

    /** The stand-in's own: the video the player was last given, or null. */
    public String getLoadedVideoId() {
        return player == null ? null : player.videoId;
    }

    /** The stand-in's own: whether the player is playing. */
    public boolean isPlayerPlaying() {
        return player != null && player.playing;
    }

    private static final class StandInPlayer implements YouTubePlayer {
        String videoId;
        boolean playing;
        PlayerStateChangeListener listener;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playing = true;
            loaded();
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
            loaded();
        }

        @Override
        public void play() {
            playing = videoId != null;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void release() {
            videoId = null;
            playing = false;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        /** Tells the listener, on the main thread as the API does, that the given video is loaded. */
        private void loaded() {
            PlayerStateChangeListener told = listener;
            String loadedId = videoId;
            if (told != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    told.onLoading();
                    told.onLoaded(loadedId);
                });
            }
        }
    }
}
