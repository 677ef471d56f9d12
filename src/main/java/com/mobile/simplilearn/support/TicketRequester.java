package com.mobile.simplilearn.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.model.SectionGroup;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.response.TicketDetailResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the user's ongoing support ticket and adds messages or attachments to it through the
 * frontend API, reporting to a TicketCallback on the main thread.
 */
public class TicketRequester implements ApiClient.ResultCallback {

    /**
     * Results of the ticket calls: onSuccess carries the loaded ticket (null after a message was
     * saved), onFailure the server's message or the HTTP code's text.
     */
    public interface TicketCallback {
        void onSuccess(int code, SectionGroup group);

        void onFailure(int code, String message);
    }

    private static final int LOAD_TICKET = 1;
    private static final int UPDATE_TICKET = 2;

    private final Context context;
    private final TicketCallback callback;
    private final SharedPreferences prefs;
    private TicketDetailResponse ticketResponse;
    private RawResponse updateResponse;

    public TicketRequester(Context context, TicketCallback callback) {
        this.context = context;
        this.callback = callback;
        this.prefs = AppPreferences.getPreferences(context);
    }

    /** Fetches the ongoing ticket of the user into response; the callback follows. */
    public void loadOngoingTicket(HashMap<String, String> params, TicketDetailResponse response) {
        ticketResponse = response;
        new ApiClient(context).requestPost(prefs.getString("API_URL_FRONTEND", null), "getOngoingTicket",
                response, this, withSession(params), LOAD_TICKET);
    }

    /** Adds a message (description) or an image (img, fileName, fileExt) to the ongoing ticket. */
    public void sendTicketUpdate(HashMap<String, String> params, RawResponse response) {
        updateResponse = response;
        new ApiClient(context).requestPost(prefs.getString("API_URL_FRONTEND", null), "updateOngoingTicket",
                response, this, withSession(params), UPDATE_TICKET);
    }

    private HashMap<String, String> withSession(HashMap<String, String> params) {
        params.put("userId", prefs.getString("USER_ID", ""));
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        return params;
    }

    @Override
    public void onResult(int status, Boolean error, int caller) {
        if (error == null || !error) {
            if (caller == LOAD_TICKET && (status == 200 || status == -1)) {
                callback.onSuccess(status, ticketResponse.getTicket());
                return;
            }
            if (caller == UPDATE_TICKET && status == 200) {
                // The screen rebinds the loaded ticket on success, so the saved thread is read again.
                if (ticketResponse != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", prefs.getString("USER_EMAIL", ""));
                    loadOngoingTicket(params, ticketResponse);
                } else {
                    callback.onSuccess(status, null);
                }
                return;
            }
        }
        String message = "Could not reach support (" + status + ")";
        JSONObject raw = caller == UPDATE_TICKET && updateResponse != null ? updateResponse.getRawData() : null;
        if (raw != null && raw.has("msg")) {
            message = raw.optString("msg", message);
        }
        callback.onFailure(status, message);
    }
}
