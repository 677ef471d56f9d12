/*
 * Writes a string to a file in the app's private internal storage on a background thread, starting
 * as soon as the object is constructed; an existing file of that name is replaced and any write
 * error is dropped silently.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * Writes text content to a private app file in the background.
 **/

public class AsyncFileWriter {
    private Context context;

    public AsyncFileWriter(Context context, String content, String fileName) {
        this.context = context;
        new AsyncFileWriter.WriteFileTask(this, content, fileName).execute();
    }

    static class WriteFileTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<AsyncFileWriter> owner;
        String content, fileName;
        private final Context appContext;

        WriteFileTask(AsyncFileWriter owner, String content, String fileName) {
            this.owner = new WeakReference<>(owner);
            this.content = content;
            this.fileName = fileName;
            // Captures the application context up front, so the write does not depend on the owner
            // object staying reachable.
            this.appContext = owner.context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... urls) {
            try {
                FileOutputStream outputStream = appContext.openFileOutput(this.fileName, Context.MODE_PRIVATE);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(content.getBytes());
                outputStream.close();
            } catch (Exception e) {
            }
            return null;
        }
    }
}
