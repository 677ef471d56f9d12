/*
 * Keeps one course-details session id in shared preferences, tied to a user, an e-learning id and
 * a last-use time. getSessionId first runs checkSession, which clears the stored session after
 * more than an hour unused, for a different e-learning id or for a different user. A surviving id
 * has its timestamp refreshed and is returned. Otherwise a new id is created and read back.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionCache {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private String sessionIdKey = "courseDetailsSessionId", expiresKey = "courseDetailsSessionExpires", elearningIdKey = "courseDetailsElearningId", userIdKey = "courseDetailsUserId";

	public SessionCache(Context context) {
		prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Applying an empty editor writes nothing, and every later write reuses this same editor.
		editor.apply();
	}

	private void clearSession() {
		// A null session id makes the next loadSession return null, which makes getSessionId
		// create a new session.
		editor.putString(sessionIdKey, null);
		editor.putLong(expiresKey, 0);
		editor.putInt(elearningIdKey, 0);
		String mUserId = prefs.getString("USER_ID", null);
		editor.putString(userIdKey, mUserId);
		editor.apply();
	}

	private String loadSession(String elearningId) {
		checkSession(elearningId);
		String sessionIdVal = prefs.getString(sessionIdKey, null);
		if (sessionIdVal != null) {
			refreshTimestamp();
		}
		return sessionIdVal;
	}

	private void createSession(String elearningId) {
		String mUserId = prefs.getString("USER_ID", null);
		long time = System.currentTimeMillis();
		// For example, user 42, e-learning id 7 and time 1000 give 4271000. With no stored user
		// the id is empty, which still counts as an existing session.
		String sessionIdVal = mUserId != null ? mUserId.concat(String.valueOf(elearningId)).concat(String.valueOf(time)) : "";
		editor.putString(sessionIdKey, sessionIdVal);
		editor.putLong(expiresKey, time);
		// elearningId must be numeric, or this throws NumberFormatException.
		editor.putInt(elearningIdKey, Integer.valueOf(elearningId));
		editor.putString(userIdKey, mUserId);
		editor.apply();
	}

	private void checkSession(String elearningId) {
		long time = System.currentTimeMillis();
		long expires = prefs.getLong(expiresKey, 0);
		int elearnId = prefs.getInt(elearningIdKey, 0);
		String userId = prefs.getString(userIdKey, "");
		String userId2 = prefs.getString("USER_ID", "");
		// For example, 3,601,000 ms since the last use gives 3601 and clears the session, while
		// 3600 keeps it. elearningId must be a numeric string.
		int diffSeconds = (int) ((time - expires) / 1000);
		if (userId != null && userId2 != null
				&& (diffSeconds > 3600 || elearnId != Integer.parseInt(elearningId) || !userId2.equals(userId))) {
			clearSession();
		}

	}

	private void refreshTimestamp() {
		long time = System.currentTimeMillis();
		editor.putLong(expiresKey, time);
		editor.apply();
	}

	public String getSessionId(String elearningId) {
		String sessionIdVal = loadSession(elearningId);
		if (sessionIdVal != null) {
			return sessionIdVal;
		}
		createSession(elearningId);
		// Reads the new id back through the same path, which also refreshes its timestamp.
		return loadSession(elearningId);
	}
}
