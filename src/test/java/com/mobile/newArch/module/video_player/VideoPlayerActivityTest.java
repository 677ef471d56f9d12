/*
 * Builds the video player screen with and without a video id and checks the YouTubePlayerView it
 * holds. With an id given through createIntent, the view reports that id as loaded and the player
 * as playing; with no intent, nothing is loaded and nothing plays.
 */
package com.mobile.newArch.module.video_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;
import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A YouTube video opens in the player screen (the player itself is the stand-in in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theVideoOfTheIntentIsLoadedAndPlayed() {
        // A plain Activity serves only as the Context that createIntent needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.Companion.createIntent(caller, "dQw4w9WgXcQ")).setup().get();
        // Idling lets any load posted during setup run before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        assertEquals("dQw4w9WgXcQ", view.getLoadedVideoId());
        assertTrue(view.isPlayerPlaying());
    }

    @Test
    public void withoutAVideoIdNothingIsLoaded() {
        // Built with no intent, so none of the extras createIntent adds are present.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        assertNull(view.getLoadedVideoId());
        assertFalse(view.isPlayerPlaying());
    }
}
