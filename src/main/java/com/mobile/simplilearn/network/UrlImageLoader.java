/*
 * Downloads an image from any URL and delivers it as a Drawable to an ImageCallback on the main
 * thread. The constructor starts the background task at once. The task reaches the loader's
 * listener through a weak reference when the download finishes.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlImageLoader {

    public interface ImageCallback {
        void onImageLoaded(Drawable d);
    }

    private ImageCallback listener;

    private static class UrlImageTask extends AsyncTask<Void, Void, Drawable> {
        private WeakReference<UrlImageLoader> ref;
        // Callers keep no reference to the loader, so the task holds it until it has run.
        private final UrlImageLoader running;
        boolean failed = false;
        String url;

        UrlImageTask(UrlImageLoader loader, String u) {
            ref = new WeakReference<>(loader);
            running = loader;
            url = u;
        }

        @Override
        protected Drawable doInBackground(Void... args) {
            UrlImageLoader loader = ref.get();
            if (loader == null) return null;
            String apiUrl = url;
            HttpURLConnection c = null;
            InputStream in = null;
            try {
                c = (HttpURLConnection) new URL(apiUrl).openConnection();
                c.setDefaultUseCaches(true);
                c.setRequestMethod("GET");
                // Both limits are 2000 ms. Any failure, including a malformed URL, sets failed,
                // and the callback is then skipped.
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                c.connect();
                in = c.getInputStream();
                return Drawable.createFromStream(in, "src name");
            } catch (Exception e) {
                failed = true;
                return null;
            } finally {
                // The stream is closed before the connection is disconnected, on success and on
                // failure. Errors while closing are ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (c != null) c.disconnect();
            }
        }

        @Override
        protected void onPostExecute(Drawable img) {
            UrlImageLoader loader = ref.get();
            if (loader == null) return;
            try {
                // Only a run without exceptions reaches the callback, which may still receive null
                // if the bytes did not decode. Exceptions from the callback are swallowed.
                if (!failed) {
                    loader.listener.onImageLoaded(img);
                }
            } catch (Exception ex) {
            }
        }
    }

    public UrlImageLoader(Context c, String url, ImageCallback cb) {
        listener = cb;
        new UrlImageTask(this, url).execute();
    }
}
