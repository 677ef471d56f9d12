/*
 * Requests one item's details and passes the outcome on to a listener. fetchMpDetails posts the
 * given parameters with the "fetch-mp" action to the base URL stored under API_URL_LOOPER. It
 * names the supplied response object to be filled and itself as the callback. onResult forwards
 * code, result and error unchanged to the MpDetailListener given at construction.
 */
package com.mobile.simplilearn.clpdetail2;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.CourseRoadmapResponse;

import java.util.HashMap;

/**
 * This class is responsible for requesting CLP details from API
 */
public class MpDataLoader implements ApiClient.ResultCallback{
    private SharedPreferences prefs;
    private Context context;
    private MpDetailListener listener;

    public MpDataLoader(Context context, MpDetailListener listener){
        this.context = context;
        this.listener = listener;
        prefs = context.getSharedPreferences("SimplilearnPrefs",0);
    }

    public void fetchMpDetails(HashMap<String, String> param, CourseRoadmapResponse clpItemsLoader) {
        ApiClient apiClient = new ApiClient(context);
        apiClient.requestPost(prefs.getString("API_URL_LOOPER",null), "fetch-mp", clpItemsLoader,this, param, 1);
    }

    @Override
    public void onResult(int code, Boolean result, int error) {
        listener.onLoaded(code, result, error);
    }
    public interface MpDetailListener{
        void onLoaded(int code, Boolean result, int error);
    }
}
