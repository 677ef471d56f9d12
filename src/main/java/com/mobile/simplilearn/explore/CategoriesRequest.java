/*
 * Fetches the course category list from the frontend API with a GET call and passes the outcome
 * straight on to a CategoriesCallback.
 */
package com.mobile.simplilearn.explore;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.CategoryListResponse;

public class CategoriesRequest implements ApiClient.ResultCallback {
    private Context context;
    private SharedPreferences prefs;
    private CategoriesCallback callback;

    public CategoriesRequest(Context context, CategoriesCallback callback) {
        this.context = context;
        this.callback = callback;
        this.prefs = context.getSharedPreferences("SimplilearnPrefs", 0);
    }

    /**
     * params is passed through unchanged, and ExploreCategoriesFragment supplies it as
     * "&countryId=..."; ApiClient fills the given response holder, and the call always uses
     * request id 1.
     */
    public void requestCategories(String params, CategoryListResponse jsonResponseHandler) {
        ApiClient client= new ApiClient(this.context);
        String baseUrl = this.prefs.getString("API_URL_FRONTEND", null);
        client.requestGet(baseUrl, "getAllCategories", params, jsonResponseHandler, this, 1);
    }

    @Override
    public void onResult(int retCode, Boolean error, int requestId) {
        // retCode, error and the request id are forwarded unchanged.
        this.callback.onCategoriesResponse(retCode, error, requestId);
    }

    public interface CategoriesCallback {
        void onCategoriesResponse(int retCode, Boolean error, int requestId);
    }
}
