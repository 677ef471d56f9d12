/*
 * Sends the contact form's two POST calls to the frontend API and routes each result back to a
 * ContactUsCallback. requestInfo and requestSubmit tag their call with request id 1 or 2, and
 * onResult uses the id that ApiClient passes back to choose the callback method. Only the info
 * call's response holder is kept, so that its parsed data can be handed to onInfoLoaded.
 */
package com.mobile.simplilearn.contactus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mobile.simplilearn.model.Chapter;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.CallbackInfoResponse;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

public class ContactUsRequest implements ApiClient.ResultCallback {
    private Context context;
    private SharedPreferences prefs;
    private CallbackInfoResponse responseHolder;
    /**
     * Holds the last request id issued and is passed to ApiClient; onResult dispatches on the id
     * it receives, not on this field.
     */
    private int requestType;
    private ContactUsCallback callback;

    public ContactUsRequest(Context context, ContactUsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.prefs = context.getSharedPreferences("SimplilearnPrefs", 0);
    }

    public void requestInfo(HashMap<String, String> param, CallbackInfoResponse responseHolder) {
        this.responseHolder = responseHolder;
        this.requestType = 1;
        ApiClient client= new ApiClient(this.context);
        // The base URL comes from the API_URL_FRONTEND preference and is null when that is unset.
        String baseUrl = this.prefs.getString("API_URL_FRONTEND", null);
        client.requestPost(baseUrl, "infoForDropQueryCallUs", responseHolder, this, param, this.requestType);
    }

    public void requestSubmit(HashMap<String, String> param, RawResponse responseHolder) {
        this.requestType = 2;
        ApiClient client= new ApiClient(this.context);
        String baseUrl = this.prefs.getString("API_URL_FRONTEND", null);
        client.requestPost(baseUrl, "submitForDropQuery", responseHolder, this, param, this.requestType);
    }

    @Override
    public void onResult(int retCode, Boolean error, int requestId) {
        // requestId 1: info request, 2: query submission
        switch (requestId) {
            // Any other id matches no case and is ignored.
            case 1:
                try {
                    // Exceptions thrown by the callback are logged here and not passed back to
                    // ApiClient.
                    this.callback.onInfoLoaded(retCode, this.responseHolder.getCallbackInfo());
                } catch (Exception e) {
                    Log.e("ContactUsRequest", "Failed to deliver info result", e);
                }
                break;

            case 2:
                try {
                    this.callback.onSubmitResponse(retCode);
                } catch (Exception e) {
                    Log.e("ContactUsRequest", "Failed to deliver submit result", e);
                }
                break;
        }
    }

    /**
     * Receives the results of the two requests, each with the status code ApiClient reports.
     */
    public interface ContactUsCallback {
        void onSubmitResponse(int retCode);

        void onInfoLoaded(int retCode, Chapter chapter);
    }
}
