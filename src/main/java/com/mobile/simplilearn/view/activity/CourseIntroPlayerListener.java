/*
 * Starts the YouTube intro automatically: as soon as the player reports a loaded video, onLoaded
 * calls play on the player given to the constructor. Every other state change, errors included, is
 * ignored here.
 */
package com.mobile.simplilearn.view.activity;

import com.google.android.youtube.player.YouTubePlayer;

class CourseIntroPlayerListener implements YouTubePlayer.PlayerStateChangeListener {

    final CourseIntroYoutubeActivity activity;
    final YouTubePlayer player;

    CourseIntroPlayerListener(CourseIntroYoutubeActivity activity, YouTubePlayer player) {
        this.activity = activity;
        this.player = player;
    }

    
    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String videoId) {
        // The callback receives only the video id, so this relies on the constructor's player
        // being the one this listener is registered on.
        player.play();
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {

    }
}
