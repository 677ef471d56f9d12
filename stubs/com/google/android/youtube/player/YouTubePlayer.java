// Stand-in for the YouTube Android Player API's YouTubePlayer (the API's jar is not published to
// a package registry): the members the app calls.
package com.google.android.youtube.player;

/** A player of YouTube videos, handed out by a {@link Provider} once it is initialised. */
public interface YouTubePlayer {

    /** Something that initialises a player, such as {@link YouTubePlayerView}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a player could be had. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    /** Loads the video and starts playing it. */
    void loadVideo(String videoId);

    /** Loads the video without starting it. */
    void cueVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Told how loading and playing a video goes. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video could not be played. */
    enum ErrorReason {
        NOT_PLAYABLE, NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN
    }
}
