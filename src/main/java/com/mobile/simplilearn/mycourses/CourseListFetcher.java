/*
 * Sends a fetch-all-clp POST for the user's learning paths and passes the outcome on to a
 * CourseListListener. ClpListFragment reads the paths from the ClpListCallback it passed to
 * fetchAllClps, not from the listener arguments.
 */
package com.mobile.simplilearn.mycourses;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.ClpListCallback;

import java.util.HashMap;

public class CourseListFetcher implements ApiClient.ResultCallback {

	private CourseListListener 	listener;
	private Context 		context;
	private SharedPreferences sharedPrefs;

	public CourseListFetcher(Context context, CourseListListener listener) {
		this.context = context;
		this.listener = listener;
		sharedPrefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
	}


	public void fetchAllClps(HashMap<String,String> params, ClpListCallback cb) {
		ApiClient ac = new ApiClient(context);
		// The base URL comes from the API_URL_LOOPER preference; if that key is unset, null is
		// passed.
		ac.requestPost(sharedPrefs.getString("API_URL_LOOPER",null), "fetch-all-clp", cb, this, params, 1);
	}



	@Override
	public void onResult(int type, Boolean response, int code) {
		// Forwarded in order, so type becomes the listener's status and code becomes its type.
		listener.onCoursesLoaded(type, response, code);
	}

	public interface CourseListListener {

		void onCoursesLoaded(int status, Boolean response, int type);
	}
}
