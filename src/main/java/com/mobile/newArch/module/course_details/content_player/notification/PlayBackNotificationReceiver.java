/*
 * Turns playback broadcast intents into calls on the controller held by the shared
 * PlaybackNotificationManager. Each recognised action is logged with its action string, then the
 * controller is fetched again and told to play, pause, go to the previous or next item, or stop. A
 * null intent, a null action, an unmatched action or a null controller each end the call with
 * nothing done, except stop, which still removes the notification.
 */
package com.mobile.newArch.module.course_details.content_player.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.microsoft.clarity.logging.Logger;
import com.microsoft.clarity.playback.PlaybackNotificationManager;
import com.microsoft.clarity.player.PlaybackController;

public final class PlayBackNotificationReceiver extends BroadcastReceiver {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // A switch on a String compares with equals, so names must match exactly, case
                // included; "jw_action_play" falls to default and is ignored.
                switch (action) {
                    case "JW_ACTION_PLAY": {
                        Logger.e("PlayBackNotificationReceiver", "Action : " + action);
                        // The controller is read on every broadcast rather than kept in a field,
                        // so each action goes to whatever controller the manager holds at that
                        // moment.
                        PlaybackController playbackController = PlaybackNotificationManager.INSTANCE.getController();
                        if (playbackController != null) {
                            playbackController.play();
                            return;
                        }
                        return;
                    }
                    case "JW_ACTION_PAUSE": {
                        Logger.e("PlayBackNotificationReceiver", "Action : " + action);
                        PlaybackController playbackController2 = PlaybackNotificationManager.INSTANCE.getController();
                        if (playbackController2 != null) {
                            playbackController2.pause();
                            return;
                        }
                        return;
                    }
                    case "JW_ACTION_PREVIOUS": {
                        Logger.e("PlayBackNotificationReceiver", "Action : " + action);
                        PlaybackController playbackController3 = PlaybackNotificationManager.INSTANCE.getController();
                        if (playbackController3 != null) {
                            playbackController3.previous();
                            return;
                        }
                        return;
                    }
                    // Stop is the only action with two effects: it stops the controller when one
                    // exists, then dismisses the notification with id 110 whether or not a
                    // controller was found.
                    case "JW_ACTION_STOP": {
                        Logger.e("PlayBackNotificationReceiver", "Action : " + action);
                        PlaybackNotificationManager notificationManager = PlaybackNotificationManager.INSTANCE;
                        PlaybackController playbackController4 = notificationManager.getController();
                        if (playbackController4 != null) {
                            playbackController4.stop();
                        }
                        // dismissNotification needs a Context; with a null context the controller
                        // is still stopped but the notification is left showing.
                        if (context != null) {
                            notificationManager.dismissNotification(context, 110);
                            return;
                        }
                        return;
                    }
                    case "JW_ACTION_NEXT": {
                        Logger.e("PlayBackNotificationReceiver", "Action : " + action);
                        PlaybackController playbackController5 = PlaybackNotificationManager.INSTANCE.getController();
                        if (playbackController5 != null) {
                            playbackController5.next();
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }
}
