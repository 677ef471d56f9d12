/*
 * Streams the VIDEO_URL extra in a VideoView with an anchored MediaController and starts playback
 * as soon as the screen is created.
 */
package com.mobile.simplilearn.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;

/**
 * Plays a course's intro video (VIDEO_URL) full screen with the standard media controls, and
 * closes when it ends.
 */
public class CourseIntroVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_intro_video);
        VideoView videoView = findViewById(R.id.intro_video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // When playback completes, the activity finishes and returns to the screen that launched
        // it.
        videoView.setOnCompletionListener(mp -> finish());
        // start may be called before the video is prepared; VideoView begins playing once
        // preparation is done.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VIDEO_URL")));
        videoView.start();
    }
}
