/*
 * Requests the full list of items and passes the outcome on to a listener. fetchAllMps posts the
 * given parameters with the "fetch-all-mp" action to the base URL stored under API_URL_LOOPER. It
 * names the supplied MpListCallback to be filled and itself as the callback. onResult forwards
 * code, result and error unchanged to the MpCoursesListener given at construction.
 */
package com.mobile.simplilearn.mpcourses;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.MpListCallback;

import java.util.HashMap;

/**
 * This class is responsible for requesting CLP list from API
 */

public class MpCoursesDataLoader implements ApiClient.ResultCallback {
    private SharedPreferences prefs;
    private Context context;
    private MpCoursesListener listener;
    public MpCoursesDataLoader(Context context, MpCoursesListener listener){
        this.context = context;
        this.listener = listener;
        prefs = context.getSharedPreferences("SimplilearnPrefs",0);
    }
    public void fetchAllMps(HashMap<String, String> param, MpListCallback mpListLoader) {
        ApiClient apiClient = new ApiClient(context);
        apiClient.requestPost(prefs.getString("API_URL_LOOPER",null), "fetch-all-mp", mpListLoader,this, param, 1);
    }

    @Override
    public void onResult(int code, Boolean result, int error) {
        listener.onLoaded(code,result, error);
    }
    public interface MpCoursesListener{
        void onLoaded(int code, Boolean result, int error);
    }
}
