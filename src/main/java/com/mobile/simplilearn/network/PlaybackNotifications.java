/*
 * Posts an ongoing, silent notification with id 1100 for background playback that opens
 * CourseDetailsActivity when tapped, and cancels notifications by id. On API level O and later the
 * channel is created before each post; the system treats repeated creation as an update of name
 * and description only. showPlaybackNotification sets the shared notificationManager before
 * createChannel reads it.
 */
package com.mobile.simplilearn.network;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

public class PlaybackNotifications {
    /**
     * Set in showPlaybackNotification; createChannel creates nothing while this is still null.
     */
    private static NotificationManager notificationManager;

    public static void showPlaybackNotification(Context context, String title) {
        if (context == null) return;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Same value as the notification id passed to notify below.
        bundle.putInt("notification_id", 1100);
        intent.putExtras(bundle);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannel(context);
        }

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // The channel id must match the one created in createChannel; on API level O and later a
        // notification posted to a channel that does not exist is not shown.
        Notification notification = new NotificationCompat.Builder(context, "com.mobile.simplilearn.VIDEO_PLAYBACK_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(bm)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSound(null)
                .setVibrate(new long[]{0L})
                .setContentText(context.getResources().getString(R.string.background_playback_notification_content))
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .build();
        notificationManager.notify(1100, notification);
    }

    @TargetApi(android.os.Build.VERSION_CODES.O)
    private static void createChannel(Context context) {
        if (context == null) return;

        String channelName = context.getString(R.string.app_name);
        String channelDesc = context.getString(R.string.video_playback_notifications_channel_description);
        NotificationChannel mChannel;

        if (notificationManager != null) {
            // Importance, vibration and the cleared sound take effect only when the channel is
            // first created; the system ignores later changes to them on an existing channel.
            mChannel = new NotificationChannel("com.mobile.simplilearn.VIDEO_PLAYBACK_CHANNEL", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(channelDesc);
            mChannel.setVibrationPattern(new long[]{0L});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Cancels any of the app's notifications by id; pass 1100 for the playback one.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

}
