/*
 * Takes a video id from the VIDEO_URL extra and initializes a YouTubePlayerView with the class's
 * key. Once the player is ready, it attaches the state listener and cues the video. If
 * initialization fails, it shows the error reason and closes.
 */
package com.mobile.simplilearn.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mobile.simplilearn.R;

/**
 * Plays an intro video from YouTube. VIDEO_URL is the video's watch URL; the video id is its "v"
 * parameter, or the last path segment of a short link. CourseIntroPlayerListener starts it once loaded.
 */
public class CourseIntroYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_intro_youtube);
        Uri videoUrl = Uri.parse(getIntent().getStringExtra("VIDEO_URL"));
        // Example: a watch URL with ?v=abc123 yields abc123 from the query, and a short link
        // ending in /abc123 has no v parameter, so its last path segment abc123 is used.
        videoId = videoUrl.getQueryParameter("v") != null ? videoUrl.getQueryParameter("v") : videoUrl.getLastPathSegment();
        YouTubePlayerView playerView = findViewById(R.id.intro_youtube_view);
        playerView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStateChangeListener(new CourseIntroPlayerListener(this, player));
        // A restored player keeps its own video and position, so the video is cued only on a fresh
        // initialization.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // The error reason's text fills the error_player string, then the screen closes because
        // nothing can be played.
        Toast.makeText(this, getString(R.string.error_player, errorReason.toString()), Toast.LENGTH_LONG).show();
        finish();
    }
}
