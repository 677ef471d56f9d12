/*
 * Wraps the system DownloadManager as a process-wide singleton built from the application context.
 * It queues downloads into the app's external files directory, maps a download's status to
 * Module.ProgressStatus, computes percent progress and removes one or all downloads. The
 * Wi-Fi-only rule for new requests also allows mobile data when the WIFI_ENABLED preference is
 * false. Query failures are swallowed, so callers see NOT_STARTED or 0 instead of an exception.
 */
package com.mobile.simplilearn.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.mobile.simplilearn.model.Module;

import java.io.File;
import java.util.Map;

public class DownloadHelper {
    private static DownloadHelper instance;
    private DownloadManager downloadManager;
    private SharedPreferences prefs;


    private DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is used to build the instance.
            instance = new DownloadHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads COLUMN_STATUS of the matching row: pending gives PENDING, paused gives QUEUED, running
     * gives RUNNING and successful gives COMPLETE. Failed, any other value, or no row at all gives
     * NOT_STARTED.
     */
    private Module.ProgressStatus queryStatus(long FILTER_BY_ID) {
        Module.ProgressStatus status = Module.ProgressStatus.NOT_STARTED;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(FILTER_BY_ID);
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PENDING ? Module.ProgressStatus.PENDING :
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED ? Module.ProgressStatus.QUEUED :
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING ? Module.ProgressStatus.RUNNING :
                                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL ? Module.ProgressStatus.COMPLETE :
                                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED ? Module.ProgressStatus.NOT_STARTED : Module.ProgressStatus.NOT_STARTED;
            }
        } catch (Exception e) {

        } finally {
            // A null cursor throws inside the try and is caught, leaving NOT_STARTED.
            if (cursor != null) cursor.close();
        }
        return status;
    }

    public Module.ProgressStatus getStatus(long FILTER_BY_ID) {
        return queryStatus(FILTER_BY_ID);
    }

    /**
     * Percent is bytes downloaded times 100 over the total, truncated: 3 MB of 8 MB gives 37.
     * Before the size is known the total is -1, and that case, zero bytes so far, or no matching
     * row all leave 0.
     */
    public int getProgress(long FILTER_BY_ID) {
        int progress=0;
        Cursor cursor = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(FILTER_BY_ID);
            cursor = downloadManager.query(query);
            // it shouldn't be empty, but just in case
            cursor.moveToFirst();
            long bytes_downloaded = cursor.getLong(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if(bytes_total > 0 && bytes_downloaded > 0) {
                // Multiplying as long keeps large byte counts from overflowing before the
                // division.
                progress = (int) ((bytes_downloaded * 100L) / bytes_total);
            }
        } catch (Exception e){

        } finally {
            if (cursor != null) cursor.close();
        }
        return progress;
    }


    /**
     * Deletes the downloadFolder path through FileStore first, then asks DownloadManager to save
     * to downloadFolder/fileName under the app's external files directory. Only the Cookie entry
     * of headerMap is sent. The returned id is what getStatus, getProgress and cancelDownload
     * take.
     */
    public long enqueueDownload(Context context, String downloadUrl, String downloadFolder, String fileName, boolean headerPesent, Map<String, String> headerMap) {

        File partialFile = new File(downloadFolder);
        new FileStore(context).deleteRecursively(partialFile);

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi only by default; the check below widens this to mobile data, and roaming is
        // allowed on whichever network is used.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        request.setTitle("Simplilearn");
        request.setDescription("Downloading chapters");

        // The download is hidden from the system downloads UI and shows no notification while it
        // runs.
        request.setVisibleInDownloadsUi(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(context, downloadFolder, fileName);
        if(!prefs.getBoolean("WIFI_ENABLED", true)){
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }
        if(headerPesent)
            request.addRequestHeader("Cookie", headerMap.get("Cookie"));

        return downloadManager.enqueue(request);
    }

    public void cancelDownload(long downloadIds) {
        downloadManager.remove(downloadIds);
    }

    /**
     * Queries with no filter, collects the id of every download the query returns and removes them
     * in one call; an empty result skips remove.
     */
    public void cancelAll(){
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cursor = downloadManager.query(query);
        long[] ids = new long[cursor.getCount()];
        int i = 0;
        try{
            if (cursor.moveToFirst()) {
                do {
                    ids[i] = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                    i++;
                } while (cursor.moveToNext());
            }
            if(cursor.getCount() > 0)
                downloadManager.remove(ids);
        }catch (Exception e) {

        } finally {
            cursor.close();
        }
    }
}
