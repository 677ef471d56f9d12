/*
 * Reads a file from app-private storage on a background task and hands its contents to
 * FileCacheListener as one JSON object. The constructor starts the task at once. On the main
 * thread, the listener gets null for a missing file and a parsed object for non-empty JSON. An
 * empty file or text that isn't JSON gets no callback at all.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCacheReader {
	private FileCacheListener	listener;

	private Context				context;

	public interface FileCacheListener {
		void onLoaded(JSONObject data);
	}

	static class FileReadTask extends AsyncTask<Void, Void, String> {
		/**
		 * get() can't return null while running holds the same reader strongly.
		 */
		private WeakReference<FileCacheReader>	fileRef;
		String									fileName;
		// Callers keep no reference to the reader, so the task holds it until it has run.
		private final FileCacheReader			running;

		FileReadTask(FileCacheReader fileWeak, String name) {
			fileRef = new WeakReference<>(fileWeak);
			fileName = name;
			running = fileWeak;
		}

		@Override
		protected String doInBackground(Void... params) {
			FileCacheReader file = fileRef.get();
			if (file == null) {
				return null;
			}

			FileInputStream inputStream = null;
			BufferedReader bufferedReader = null;
			StringBuilder content = new StringBuilder();
			try {
				inputStream = file.context.getApplicationContext().openFileInput(fileName);
				if (inputStream == null) {
					file.listener.onLoaded(null);
				}

				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				bufferedReader = new BufferedReader(inputStreamReader);
				// Lines are joined without their line breaks, which JSON parsing tolerates.
				String line = bufferedReader.readLine();
				while (line != null) {
					content.append(line);
					line = bufferedReader.readLine();
				}

				if (inputStream != null) {
					inputStream.close();
				}
			} catch (FileNotFoundException fnfe) {
				return null;
			} catch (Exception e) {
			}

			return content.toString();
		}

		@Override
		protected void onPostExecute(String contentString) {
			FileCacheReader file = fileRef.get();
			if (file == null) {
				return;
			}

			if (contentString == null) {
				file.listener.onLoaded(null);
				return;
			}

			// An empty result and text that fails to parse as JSON both end without a callback.
			if (!contentString.equalsIgnoreCase("")) {
				try {
					JSONObject data = new JSONObject(contentString);
					file.listener.onLoaded(data);
				} catch (JSONException jsone) {
				}
			}
		}
	}

	public FileCacheReader(Context context, String fileName, FileCacheListener listener) {
		this.context = context;
		this.listener = listener;
		FileReadTask readFile = new FileReadTask(this, fileName);
		readFile.execute();
	}
}
