/*
 * Reacts to DownloadManager broadcasts for course downloads. handleDownloadIntent starts a
 * background task that looks up the download by the id in the intent's extras and acts on its
 * status. A successful download gets a key-file path built from its stored record, goes to
 * AesFileCipher and is marked downloaded in the DatabaseHelper store. A failed one is cancelled
 * through DownloadHelper and its row deleted, with an error notification when space ran out. As
 * the cipher's callback, onComplete posts the completion notice, which shares one channel and
 * notification id with the error notice.
 */
package com.mobile.simplilearn.network;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.MediaItem;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.view.activity.DownloadNotificationActivity;

import java.lang.ref.WeakReference;

public class DownloadNotifier implements AesFileCipher.CipherCallback {

    private Context context;
    private DatabaseHelper store;

    /**
     * Runs checkDownloadStatus off the main thread. The notifier is held weakly, so if it has
     * already been collected nothing is checked. Any exception from the check is swallowed and
     * nothing is reported back.
     */
    static class CheckStatusTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<DownloadNotifier> ref;
        Intent intent;

        CheckStatusTask(DownloadNotifier notifier, Intent intent) {
            this.ref = new WeakReference<>(notifier);
            this.intent = intent;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            DownloadNotifier notifier = ref.get();
            if (notifier == null) return null;

            try {
                notifier.checkDownloadStatus(intent);
            } catch (Exception ignore) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
        }
    }

    public DownloadNotifier(Context c) {
        context = c;
        store = DatabaseHelper.getInstance(c);
    }

    /**
     * Check if download completed and process it if that's the case.
     * Otherwise check the error and handle them accordingly.
     */
    private void checkDownloadStatus(Intent intent) {

        // Without extras nothing is queried and the method just returns.
        Bundle extra = intent.getExtras();

        Cursor c = null;
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();

            if (extra != null) {

                long extra_id = extra.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                query.setFilterById(extra_id);
                c = manager.query(query);
                // An id that DownloadManager no longer knows gives an empty cursor, and nothing
                // happens.
                if (c.moveToFirst()) {

                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);

                    // Only successful and failed downloads are handled; pending, running and
                    // paused ones are ignored here.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            retryDownload(extra_id);
                            break;

                        case DownloadManager.STATUS_FAILED:

                            int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                            int reason = c.getInt(columnReason);

                            // Only the out-of-space reason produces a notification. Every failure,
                            // whatever the reason, still goes on to the cancel and delete below.
                            switch (reason) {
                                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                    showNotification(context, true);
                                    break;
                            }

                            // The same id is used in both places, as a long for DownloadHelper and
                            // as a string for the store's queue-id lookup.
                            DownloadHelper.getInstance(context).cancelDownload(extra_id);
                            store.deleteDownloadByQueueId(Long.toString(extra_id));
                            break;
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Creates a CheckStatusTask with given intent
     */
    public void handleDownloadIntent(Intent intent) {
        // Returns at once. The status check runs in an AsyncTask, so callers get no result and see
        // no errors.
        new CheckStatusTask(this, intent).execute();
    }


    /**
     * Hands a completed download to the file cipher and marks it as downloaded
     */
    private void retryDownload(long extra_id) {

        // The record is looked up by the queue id as a string. Its description field supplies the
        // video URL and its thumbnail-URL field supplies the chapter id. A missing record leaves
        // item null, and the resulting exception ends up swallowed by CheckStatusTask.
        MediaItem item = store.getDownload(Long.toString(extra_id));
        String videoUrl = item.getDescription();
        String chapterId = item.getThumbnailUrl();
        String keyFilePath;
        // For example, chapter id "c7" and video "v.mp4" give "/c7/c7/v.mp4/".
        keyFilePath = "/" + chapterId + "/" + chapterId + "/" + videoUrl + "/";
        try {
            new AesFileCipher(context, this, null).encodeFile(keyFilePath, videoUrl, Long.toString(extra_id));
            // The record is marked downloaded only after encodeFile returns without throwing; if
            // it throws, the record stays unmarked.
            store.markDownloaded(Long.toString(extra_id));
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Show a notification with the given status message
     */
    private void showNotification(Context context, boolean error) {

        String statusText;

        // true is passed only for the insufficient-space failure, and false only from onComplete.
        if (error) {
            statusText = "Error while downloading.. Insufficient memory";

        } else {
            statusText = "Chapter Download Complete";
        }

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);

        try {

            final NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android 8.0 a notification needs a channel to be shown, so the channel is
            // created before posting; creating an existing channel again is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context, notifyManager);
            }

            Intent notificationIntent = new Intent(context, DownloadNotificationActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tapping opens DownloadNotificationActivity. SINGLE_TOP reuses the activity when it
            // is already on top, and FLAG_UPDATE_CURRENT keeps one pending intent for request code
            // 0.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // This channel id must match the one registered in createNotificationChannel.
            NotificationCompat.Builder builder = new NotificationCompat
                    .Builder(context, "com.mobile.simplilearn.DOWNLOAD_NOTIFICATION_CHANNEL")

                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(icon)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentTitle("Simplilearn")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(statusText))
                    .setContentText(statusText);

            // On devices that support it, the LED blinks 3000 ms on and 3000 ms off.
            builder.setLights(0xffff0000, 3000, 3000);

            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);

            // The fixed id 101 makes each new status replace the previous notification instead of
            // stacking. Any exception while posting is swallowed.
            notifyManager.notify(101, builder.build());
        }
        catch (Exception ignored) {
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, NotificationManager notificationManager) {
        CharSequence name = context.getString(R.string.app_name);
        String description = context.getString(R.string.notifications_channel_description);
        NotificationChannel channel = new NotificationChannel("com.mobile.simplilearn.DOWNLOAD_NOTIFICATION_CHANNEL", name, NotificationManager.IMPORTANCE_DEFAULT);

        // Configure the notification channel.
        channel.setDescription(description);

        // The channel plays no sound, and its vibration pattern is a single 0 ms entry.
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);

        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Called through AesFileCipher.CipherCallback. folder and file are not used, so the completion
     * notice is the same for every file.
     */
    @Override
    public void onComplete(String folder, String file) {
        showNotification(context, false);
    }
}
