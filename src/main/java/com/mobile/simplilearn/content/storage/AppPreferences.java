/*
 * Stores app settings in the private SharedPreferences file "SimplilearnPrefs", which currently
 * holds only the background playback flag. A lazily created singleton keeps that file and one
 * editor that all writes share. getPreferences opens the same file without going through the
 * singleton.
 */
package com.mobile.simplilearn.content.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.logging.Logger;

public class AppPreferences {
	private static final String PREF_BACKGROUND_PLAYBACK = "PREF_BACKGROUND_PLAYBACK";
	
	private static AppPreferences instance;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private AppPreferences(Context context){
		preferences = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	/**
	 * The context from the first call opens the file, and any context passed on later calls is
	 * ignored.
	 */
	public static AppPreferences getInstance(Context context){
		if(instance == null){
			synchronized (AppPreferences.class) {
				if(instance == null)
					instance = new AppPreferences(context);
			}
		}
		return instance;
	}
	
	public void setBackgroundPlayback(boolean b){
		editor.putBoolean(PREF_BACKGROUND_PLAYBACK, b);
		Logger.log("SharePref", "PREF_BACKGROUND_PLAYBACK " + b);
		// commit writes to disk before returning, so the flag is stored once this method ends.
		editor.commit();
	}
	
	public boolean isBackgroundPlayback(){
		// Returns false when the flag has never been written.
		return preferences.getBoolean(PREF_BACKGROUND_PLAYBACK, false);
	}

	/** The app's one preferences file, which both generations share, opened from the given context. */
	public static SharedPreferences getPreferences(Context context){
		// Each call builds a throwaway instance, so the singleton is never created or changed
		// here.
		return new AppPreferences(context).preferences;
	}

}
