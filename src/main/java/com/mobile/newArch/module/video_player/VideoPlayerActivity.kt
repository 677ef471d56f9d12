/*
 * Plays one YouTube video whose id arrives as an intent extra. onCreate inflates the layout, reads
 * the id and initializes the player view with this activity as listener. On success the video
 * loads, unless the player was restored.
 */
package com.mobile.newArch.module.video_player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.mobile.simplilearn.R

class VideoPlayerActivity : YouTubeFailureRecoveryActivity() {

    private var videoId: String? = null

    /*
     * Youtube player view
     */
    override fun createPlayerProvider(): YouTubePlayer.Provider {
        // Returns the same view that onCreate initializes.
        return requireViewById<YouTubePlayerView>(R.id.youtube_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        videoId = intent.getStringExtra("EXTRA_VIDEO_ID")
        (requireViewById<YouTubePlayerView>(R.id.youtube_view)).initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    // called when the initialization of the youtube player was success
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player already holds its video, so it is not loaded again.
        if (!wasRestored) {
            // If the extra was missing, nothing is loaded.
            videoId?.run {
                player.loadVideo(this)
            }
        }
    }

    /*************************************** INTENT FACTORY **************************************************************/
    companion object {
        /**
         * The extra key matches the one onCreate reads.
         */
        fun createIntent(context: Activity, videoId: String): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("EXTRA_VIDEO_ID", videoId)
            }
        }
    }
}
