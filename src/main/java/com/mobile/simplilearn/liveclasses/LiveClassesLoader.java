package com.mobile.simplilearn.liveclasses;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.BatchListResponse;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

public class LiveClassesLoader implements ApiClient.ResultCallback{
    private Context context;
    private LiveClassesCallback listener;
    private SharedPreferences prefs;

    public LiveClassesLoader(Context context, LiveClassesCallback listener) {
        this.context = context;
        this.listener = listener;
        // Create an instance of the shared-preferences.
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
    }

    public void fetchClasses(HashMap<String, String> parameters, BatchListResponse response, String requestType) {
        // Create an instance of the API client.
        ApiClient apiClient = new ApiClient(context);

        // String building the API-URL.
        String apiUrl = prefs.getString("API_URL_LOOPER", null);
        String loopEndpoint = "fetch-lvc";

        // Calling the API.
        apiClient.requestPost(apiUrl, loopEndpoint, response, this, parameters, 1);
    }

    void registerClass(HashMap<String, String> parameters, RawResponse objectResponse) {
        // Create a new instance of the API client.
        ApiClient apiClient = new ApiClient(context);

        // String building the API-URL.
        String apiUrl = prefs.getString("API_URL_LOOPER", null);
        String loopEndpoint = "lvc-register";

        // Calling the API.
        apiClient.requestPost(apiUrl, loopEndpoint, objectResponse, this, parameters, 2);
    }

    @Override
    public void onResult(int response, Boolean success, int requestType) {
        // Defining a case to pass the response to the interface.
        if (requestType == 1) {
            listener.onFetchResult(response, success, requestType);
        } else {
            listener.onRegisterResult(response, success, requestType);
        }
    }

    public interface LiveClassesCallback {
        void onFetchResult(int response, Boolean success, int requestType);
        void onRegisterResult(int response, Boolean success, int requestType);
    }
}
