/*
 * Keeps a notification showing progress of queued downloads. onStartCommand starts a Timer that
 * fires every 500 ms; each tick posts to the main thread, which runs a new DownloadProgressTask.
 * That task rebuilds the notification builder, reads status-0 rows from DatabaseHelper on a
 * background thread, computes the first row's percent from DownloadManager, and publishes count,
 * percent and chapter name back to the main thread, where notification 100 is reposted. When no
 * rows remain the service stops itself, and onDestroy cancels the notifications and the timer.
 */
package com.mobile.simplilearn;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.text.Html;

import com.mobile.simplilearn.model.MediaItem;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.view.activity.SettingsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadProgressService extends Service {
    /**
     * One timer per service instance; each start command adds another fixed-rate task to it.
     */
    private Timer progressTimer = new Timer();
    private NotificationManager notificationManager;
    private Notification progressNotification;
    /**
     * Created on the thread that builds the service, the main thread, so timer ticks can hand work
     * back to it.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Replaced by createProgressNotification on every task run and read by onProgressUpdate, which
     * builds progressNotification from it.
     */
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 notifications need a channel, so the channel is created before the initial
        // progress notification is posted and the service is moved to the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            Bitmap mIcon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_launcher);
            progressNotification = new NotificationCompat.Builder(this, "com.mobile.simplilearn.DOWNLOAD_NOTIFICATION_CHANNEL")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(mIcon)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setProgress(100, 0, false)
                    .setContentTitle("Downloading Content")
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Downloading Content"))
                    .setContentText("Downloading Content").build();
            // Id 100 is the same id passed to notify in onProgressUpdate, so progress updates
            // replace this initial notification instead of adding a second one.
            startForeground(100, progressNotification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        stopSelf();
        cancelNotifications();
        cancelTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTimer();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startProgressTask() {
        // Created and executed on the main thread, because onPreExecute and onProgressUpdate touch
        // the notification builder and manager.
        new DownloadProgressTask(this).execute();
    }

    private void cancelNotifications() {
        try {
            // Clears both the progress notification 100 and id 1001; any exception from the lookup
            // or cancel is ignored.
            NotificationManager manager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            manager.cancel(1001);
            manager.cancel(100);
        } catch (Exception ex) {
            return;
        }
    }

    @TargetApi(26)
    private void createNotificationChannel() {
        String name = getString(R.string.app_name);  // The user-visible name of the channel.
        String description = getString(R.string.notifications_channel_description);  // The user-visible description of the channel.

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            NotificationChannel mChannel = new NotificationChannel("com.mobile.simplilearn.DOWNLOAD_NOTIFICATION_CHANNEL", name,
                    NotificationManager.IMPORTANCE_DEFAULT);

            mChannel.setDescription(description);
            // A single zero entry for vibration and a null sound keep frequent progress updates
            // silent.
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);

            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void createProgressNotification() {
        // Also sets the notificationManager field that onProgressUpdate uses, so this must run
        // before progress is published; the task calls it in onPreExecute.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("SCREEN_NAME", "DOWNLOAD PROGRESS NOTIFICATION");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping opens SettingsActivity with a screen-name extra; SINGLE_TOP reuses it when
        // already on top, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent cancelIntent = new Intent(this, DownloadCancelService.class);
        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The Cancel Downloads action starts DownloadCancelService, which clears queued rows and
        // stops this service.
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0,
                cancelIntent, 0);
        Bitmap mIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher);
        notificationBuilder = new NotificationCompat.Builder(this, "com.mobile.simplilearn.DOWNLOAD_NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(mIcon)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(true)
                .addAction(R.drawable.ic_cancel_popup, "Cancel Downloads", cancelPendingIntent)
                .setLights(Color.RED, 3000, 3000)
                .setContentIntent(pendingIntent);
    }

    private void startTimer() {
        if (progressTimer != null) {
            progressTimer.scheduleAtFixedRate(new ProgressTimerTask(), 0, 500);
        }
    }

    private void destroySelf() {
        stopSelf();
    }

    private void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            // A cancelled Timer cannot schedule again, and the service is being destroyed, so none is kept.
            progressTimer = null;
        }
    }

    private class ProgressTimerTask extends TimerTask {
        public void run() {
            // TimerTask runs on the Timer's own thread, so the work is posted to mainHandler to
            // start the AsyncTask on the main thread.
            mainHandler.postDelayed(DownloadProgressService.this::startProgressTask, 0);
        }
    }

    /**
     * Returns {queued count, first entry's percent, chapter name}; entries must be non-empty. The
     * first entry's title is parsed as the DownloadManager id, so a non-numeric title throws,
     * which doInBackground catches; the checksum field holds the chapter name, flattened from HTML
     * to text. Example: three entries, the first at 40% named Intro, gives {"3","40","Intro"}.
     */
    private String[] buildProgressStrings(ArrayList<MediaItem> entries) {
        int progress = 0;
        MediaItem item = entries.get(0);
        progress = getDownloadPercent(Long.parseLong(item.getTitle()));
        String chapterName = item.getChecksum();
        if (!chapterName.isEmpty()) {
            chapterName = Html.fromHtml(chapterName).toString();
        }
        return new String[]{String.valueOf(entries.size()),
                String.valueOf(progress),
                chapterName};
    }

    /**
     * Reads the byte counters for one DownloadManager id and scales them to 0–100 with integer
     * division: 250 of 1000 bytes gives 25. Returns 0 when either counter is not positive or on
     * any exception, such as an id with no row; the cursor is closed in every case.
     */
    private int getDownloadPercent(long downloadReference) {
        DownloadManager.Query query;
        DownloadManager downloadManager;
        long done;
        long total;
        int downloadPercent = 0;
        Cursor cursor = null;
        try {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            query = new DownloadManager.Query();
            query.setFilterById(downloadReference);
            cursor = downloadManager.query(query);
            cursor.moveToFirst();
            done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (total > 0 && done > 0) {
                downloadPercent = (int) ((done * 100) / total);
            }
        } catch (Exception ex) {
            return downloadPercent;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return downloadPercent;
    }

    /**
     * Static with a weak reference so a pending task does not keep a destroyed service alive; each
     * step returns early once the service is gone.
     */
    static class DownloadProgressTask extends AsyncTask<Void, String, Void> {
        private WeakReference<DownloadProgressService> serviceRef;

        DownloadProgressTask(DownloadProgressService context) {
            serviceRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            DownloadProgressService service = serviceRef.get();
            if (service == null) {
                return;
            }
            service.createProgressNotification();
        }

        @Override
        protected Void doInBackground(Void... uris) {
            DownloadProgressService service = serviceRef.get();
            if (service == null) {
                return null;
            }
            try {
                DatabaseHelper db = DatabaseHelper.getInstance(service);
                ArrayList<MediaItem> queuedEntries = db.getDownloadsByStatus(0);
                if (queuedEntries.size() > 0) {
                    String[] strings = service.buildProgressStrings(queuedEntries);
                    publishProgress(strings);
                } else {
                    // No queued rows remain, so the service stops, and onDestroy then cancels the
                    // timer and notifications.
                    service.destroySelf();
                }
            } catch (Exception ex) {
                // do nothing as this is just progress notification
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            DownloadProgressService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Title, text and progress are set whenever at least one entry is queued.
            if (Integer.parseInt(progress[0]) > 0) {
                String message = "Downloading " + Integer.parseInt(progress[0]) + " chapters";
                // progress[1] is the percent out of 100, and progress[2], the chapter name,
                // becomes the title.
                service.notificationBuilder.setProgress(100, Integer.parseInt(progress[1]), false)
                        .setContentTitle(progress[2])
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);
            }
            service.progressNotification = service.notificationBuilder.build();
            service.notificationManager.notify(100, service.progressNotification);
        }

        @Override
        protected void onPostExecute(Void aLong) {
        }
    }
}
