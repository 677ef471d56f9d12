/*
 * Sends a fetch-clp POST for one learning path and passes the outcome on to a ClpLoadListener. The
 * listener call carries only status values; ClpDetailFragment reads the sections from the
 * MpDetailCallback it handed to fetchClp.
 */
package com.mobile.simplilearn.clpdetail;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.MpDetailCallback;

import java.util.HashMap;

public class ClpDetailFetcher implements ApiClient.ResultCallback {

	private ClpLoadListener listener;
	private Context 		context;
	private SharedPreferences sharedPrefs;

	public ClpDetailFetcher(Context context, ClpLoadListener listener) {
		this.context = context;
		this.listener = listener;
		sharedPrefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
	}


	public void fetchClp(HashMap<String,String> params, MpDetailCallback cb) {
		ApiClient ac = new ApiClient(context);
		// The base URL is read from the API_URL_LOOPER preference on every call; if it was never
		// stored, null is passed through.
		ac.requestPost(sharedPrefs.getString("API_URL_LOOPER",null), "fetch-clp", cb, this, params, 1);
	}



	@Override
	public void onResult(int type, Boolean response, int code) {
		// Arguments are forwarded in order, so this type arrives as the listener's status and code
		// as its type.
		listener.onClpLoaded(type, response, code);
	}

	public interface ClpLoadListener {

		void onClpLoaded(int status, Boolean response, int type);
	}
}
