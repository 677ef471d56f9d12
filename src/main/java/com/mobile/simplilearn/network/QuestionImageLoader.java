/*
 * Fetches a question image over HTTP and hands it as a Drawable to a QuestionImageCallback on the
 * main thread. The constructor reads the API root and server access key from "SimplilearnPrefs"
 * and starts the task at once, so creating the object is the whole call. Results arrive only
 * through the callback.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class QuestionImageLoader {

    public interface QuestionImageCallback {
        void onImageLoaded(Drawable d);
    }

    private SharedPreferences prefs;
    private QuestionImageCallback listener;

    private static class QuestionImageTask extends AsyncTask<Void, Void, Drawable> {

        private WeakReference<QuestionImageLoader> ref;
        // Callers keep no reference to the loader, so the task holds it until it has run.
        private final QuestionImageLoader running;
        boolean failed = false;
        String imageId;

        QuestionImageTask(QuestionImageLoader loader, String imageID) {
            ref = new WeakReference<>(loader);
            running = loader;
            imageId = imageID;
        }

        @Override
        protected Drawable doInBackground(Void... args) {

            QuestionImageLoader loader = ref.get();
            if (loader == null) return null;

            String apiRoot = loader.prefs.getString("API_URL_LOOPER_CACHE", "");
            String apiUrl = apiRoot;

            // For example, root R and image id "12" give R + "questionimg12?serverAccessKey=" +
            // key. No slash is added, so the root must already end with one.
            apiUrl = apiUrl + "questionimg"+imageId+"?serverAccessKey=" + loader.prefs.getString("SERVER_ACCESS_KEY", "");

            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(apiUrl).openConnection();
                c.setDefaultUseCaches(true);
                c.setRequestMethod("GET");
                // Connecting and reading each time out after 2000 ms. A timeout, a bad URL or an
                // unreadable stream sets failed and returns null.
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                c.connect();

                try (InputStream in = c.getInputStream()) {
                    return Drawable.createFromStream(in, "src name");
                }

            } catch (Exception e) {
                failed = true;
                return null;
            } finally {
                if (c != null) c.disconnect();
            }
        }

        @Override
        protected void onPostExecute(Drawable img) {
            QuestionImageLoader loader = ref.get();
            if (loader == null) return;
            try {
                // On failure the callback is never called, so callers get no signal. A null
                // Drawable returned without an exception still reaches the callback as null.
                // Exceptions thrown by the callback are swallowed.
                if (!failed) {
                    loader.listener.onImageLoaded(img);
                }
            } catch (Exception ex) {
            }
        }
    }

    public QuestionImageLoader(Context c, String imageID, QuestionImageCallback cb) {

        listener = cb;
        prefs = c.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

        new QuestionImageTask(this, imageID).execute();
    }
}
