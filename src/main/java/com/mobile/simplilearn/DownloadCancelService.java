/*
 * Started service that stops all downloads: it cancels them through DownloadHelper, deletes
 * database rows with status 0 (the status DownloadProgressService reads as queued), then stops
 * DownloadProgressService so its notifications are cleared.
 */
package com.mobile.simplilearn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.network.DownloadHelper;

public class DownloadCancelService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        cancelDownloads();
        // Not restarted if the process is killed, since the cancel is a one-shot action.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void cancelDownloads() {
        DownloadHelper.getInstance(this).cancelAll();
        DatabaseHelper.getInstance(this).deleteDownloadsByStatus(0);
        stopService(new Intent(this, DownloadProgressService.class));
        destroySelf();
    }

    private void destroySelf() {
        onDestroy();
    }
}
