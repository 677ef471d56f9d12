package com.microsoft.clarity.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.microsoft.clarity.player.PlaybackController
import com.mobile.simplilearn.R

/**
 * The media notification of a topic playing in the background: its buttons broadcast
 * JW_ACTION_PREVIOUS/PLAY/PAUSE/NEXT/STOP to PlayBackNotificationReceiver, which hands them to
 * [controller]; a tap on it brings the content player back (notification_id 110, which syncs the
 * progress).
 */
object PlaybackNotificationManager {
    const val NOTIFICATION_ID = 110
    private const val CHANNEL_ID = "playback"
    private const val RECEIVER = "com.mobile.newArch.module.course_details.content_player.notification.PlayBackNotificationReceiver"
    private const val PLAYER = "com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity"

    /** The player the buttons drive; null while nothing plays in the background. */
    @Volatile
    var controller: PlaybackController? = null

    /** Shows (or updates) the notification for [title] and makes [playbackController] the one its buttons drive. */
    fun showNotification(context: Context, title: String, playing: Boolean, playbackController: PlaybackController) {
        controller = playbackController
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = Intent().setClassName(context, PLAYER)
            .putExtra("notification_id", NOTIFICATION_ID)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(title)
            .setOngoing(playing)
            .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .addAction(android.R.drawable.ic_media_previous, "Previous", action(context, "JW_ACTION_PREVIOUS"))
            .addAction(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (playing) "Pause" else "Play",
                action(context, if (playing) "JW_ACTION_PAUSE" else "JW_ACTION_PLAY")
            )
            .addAction(android.R.drawable.ic_media_next, "Next", action(context, "JW_ACTION_NEXT"))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", action(context, "JW_ACTION_STOP"))
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun action(context: Context, action: String): PendingIntent =
        PendingIntent.getBroadcast(
            context, action.hashCode(), Intent(action).setClassName(context, RECEIVER),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    /** Removes notification [id]; the buttons no longer drive a player. */
    fun dismissNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
        if (id == NOTIFICATION_ID) controller = null
    }
}
