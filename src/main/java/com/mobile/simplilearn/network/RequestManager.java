package com.mobile.simplilearn.network;

import android.content.Context;

/**
 * This is a singleton class that will handle network requests.
 */
public class RequestManager {

    private static RequestManager instance;
    private com.android.volley.RequestQueue requestQueue;
    private static final String TAG = "O";

    /**
     *  This method constructs the Singleton Request Manager for Volley
     */
    private RequestManager() {
    }

    /**
     *  This method constructs the Singleton Request Manager for Volley
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     *  This method constructs the Singleton Request Queue
     *
     *  @param  context The context of the calling application
     */
    private com.android.volley.RequestQueue getQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     *  This method adds a request to the queue
     *
     *  @param  context The context of the calling application
     *  @param  request the request to place in the queue
     */
    public <T> void addToRequestQueue(Context context, com.android.volley.Request<T> request) {
        request.setTag(TAG);
        getQueue(context).add(request);
    }

}
