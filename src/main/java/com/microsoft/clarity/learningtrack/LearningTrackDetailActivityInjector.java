package com.microsoft.clarity.learningtrack;

import com.mobile.compose.ui.learning_track_details.LearningTrackDetailActivity;

/** Hilt's generated injector for LearningTrackDetailActivity; the activity component implements it. */
public interface LearningTrackDetailActivityInjector {
    void injectLearningTrackDetailActivity(LearningTrackDetailActivity activity);
}
