/*
 * Uploads usage logs to the looper API URL kept in shared preferences, and sends nothing while the
 * app is flagged offline or no network is reported. sendLog posts one probe event to the given
 * endpoint. sendPersonalizationLog posts all events queued in MyApplication as one JSON array. The
 * client calls back onResult here, and only a successful personalization post, caller code 2,
 * trims the queue.
 */
package com.mobile.simplilearn.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

import org.json.JSONArray;

public class DataLogger implements ApiClient.ResultCallback {
	private Context				context;
	private SharedPreferences	prefs;
	private String				androidId;
	/**
	 * Read once at construction, so a later change of the offline flag needs a new DataLogger.
	 */
	private boolean				offline;
	/**
	 * How many events the personalization post sent; only these are removed once it succeeds.
	 */
	private int					sentEvents;

	@SuppressLint("HardwareIds")
	public DataLogger(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
		androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
		offline = prefs.getBoolean("isAppOffline", false);
	}

	/**
	 * Adds user, device type and access key into the caller's map, so the map must be mutable;
	 * probeName becomes the endpoint path.
	 */
	public void sendLog(HashMap<String, String> params, String probeName) {
		if (!offline && NetworkUtils.isNetworkAvailable(context)) {
			params.put("userId", prefs.getString("USER_ID", ""));
			params.put("deviceType", "android");
			params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
			RawResponse response = new RawResponse();
			ApiClient client = new ApiClient(context);
			client.requestPost(prefs.getString("API_URL_LOOPER", null), probeName, response, this, params, 1);
		}
	}

	public void sendPersonalizationLog() {
		JSONArray events = MyApplication.getEvents();
		// An empty queue sends nothing.
		if (!offline && NetworkUtils.isNetworkAvailable(context) && events.length() > 0) {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", prefs.getString("USER_ID", ""));
			params.put("deviceType", "android");
			params.put("deviceId", androidId);
			params.put("data", events.toString());
			sentEvents = events.length();
			params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));

			RawResponse response = new RawResponse();
			ApiClient client = new ApiClient(context);
			client.requestPost(prefs.getString("API_URL_LOOPER", null), "log-data-for-personalization", response, this, params, 2);
		}
	}

	@Override
	public void onResult(int status, Boolean error, int caller) {
		// Needs code 2, no error and a status field of 200; sendLog replies use code 1 and change
		// nothing. Only the front sentEvents entries are removed, so if 5 were sent and 2 added
		// meanwhile, the last 2 stay queued.
		if (caller == 2 && !Boolean.TRUE.equals(error) && status == 200) {
			JSONArray events = MyApplication.getEvents();
			for (int i = 0; i < sentEvents && events.length() > 0; i++)
				events.remove(0);
		}
	}
}
