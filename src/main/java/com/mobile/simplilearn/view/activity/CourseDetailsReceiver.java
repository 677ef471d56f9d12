/*
 * Adjusts CourseDetailsActivity when a broadcast carries the "app_state" flag. The flag sets
 * whether dialogs are allowed and also picks the branch. When it is true, the syllabus refreshes
 * and notification 1100 is cancelled. When it is false, a player fragment exists and background
 * playback is enabled in preferences, a playback notification titled with the current chapter is
 * shown.
 */
package com.mobile.simplilearn.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.network.PlaybackNotifications;

class CourseDetailsReceiver extends BroadcastReceiver {

    final CourseDetailsActivity activity;

    CourseDetailsReceiver(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as false and takes the else branch.
        boolean state = intent.getBooleanExtra("com.mobile.simplilearn.app_state", false);
        activity.dialogsAllowed = state;

        if (state) {
            activity.refreshSyllabus();
            PlaybackNotifications.cancelNotification(activity, 1100);
        } else {
            final boolean isPlaying = AppPreferences.getInstance(activity.getApplicationContext()).isBackgroundPlayback();
            // The notification is shown only with a player fragment present; without one, nothing
            // happens even if background playback is on.
            if (activity.jwFragment != null) {
                if (isPlaying) {
                    PlaybackNotifications.showPlaybackNotification(activity, activity.getCurrentChapter().getTitle());
                }
            }
        }
    }
}
