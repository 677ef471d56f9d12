/*
 * Runs one LinkedIn OAuth step chosen by caller: 1 exchanges an authorization code for an access
 * token, 2 fetches the member's id and name, and 3 fetches the email address. The constructor
 * stores the token and client credentials, then the chosen LinkedInRequests method queues a Volley
 * request. Its listeners report through LinkedInListener, with 200 and the JSON on success and
 * with -1 and null on any failure. Any other caller value sends nothing.
 */
package com.mobile.simplilearn.network;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mobile.simplilearn.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedInAuth {
	private LinkedInListener	callback;
	private String		token;
	private String		clientId;
	private String		clientSecret;
	/**
	 * Shared by every instance; each request gets up to 3 retries.
	 */
	private static int	retryCount = 3;

	public interface LinkedInListener {
		void onResult(int status, Boolean error, JSONObject data);
	}

	/**
	 * token is the authorization code for caller 1 and the access token for callers 2 and 3.
	 */
	public LinkedInAuth(Context context, String token, String clientId, String clientSecret, LinkedInListener callback, int caller) {
		this.callback = callback;
		this.token = token;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		LinkedInRequests req = new LinkedInRequests();

		switch (caller) {
			case 1:
				req.requestAccessToken(context);
				break;
			case 2:
				req.requestProfile(context);
				break;
			case 3:
				req.requestEmail(context);
				break;
		}
	}

	class LinkedInRequests {

		private LinkedInRequests() {
		}

		private void requestAccessToken(Context context) {
			// Sent as a form-encoded POST body, and AccessTokenRequest also adds app and version
			// to this map.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("grant_type", "authorization_code");
			params.put("redirect_uri", "http://www.courses.example/");
			params.put("client_id", clientId);
			params.put("client_secret", clientSecret);
			params.put("code", token);
			AccessTokenRequest requestAccess;
			requestAccess = new AccessTokenRequest(context.getString(R.string.linkedin_url) + "oauth/v2/accessToken", params, response -> {
				// 200 is fixed here rather than read from the reply.
				callback.onResult(200, false, response);

			}, error -> callback.onResult(-1, true, null));
			// With 3 retries and multiplier 1, Volley doubles the timeout each time: 5000, 10000,
			// 20000 and 40000 ms across up to four attempts.
			requestAccess.setRetryPolicy(new DefaultRetryPolicy(5000, retryCount, 1));
			RequestManager.getInstance().addToRequestQueue(context, requestAccess);
		}

		private void requestProfile(Context context) {
			// Sent as a Bearer Authorization header by ProfileRequest.
			String authorization = "Bearer " + token;
			ProfileRequest requestProfile;
			// Method 0 is GET, and the projection limits the reply to the id and the two name
			// fields.
			requestProfile = new ProfileRequest(this, 0, context.getString(R.string.linkedin_api_url) + "v2/me?projection=(id,firstName,lastName)", null, response -> {
				callback.onResult(200, false, response);
			}, error -> callback.onResult(-1, true, null), authorization);
			requestProfile.setRetryPolicy(new DefaultRetryPolicy(5000, retryCount, 1));
			RequestManager.getInstance().addToRequestQueue(context, requestProfile);
		}

		private void requestEmail(Context context) {
			String authorization = "Bearer " + token;
			EmailRequest requestEmail;
			// The listener gets the raw JSON with the email handles, so the caller must read the
			// address out of it.
			requestEmail = new EmailRequest(this, 0, context.getString(R.string.linkedin_api_url) + "v2/emailAddress?q=members&projection=(elements*(handle~))", null, response -> {
				callback.onResult(200, false, response);
			}, error -> callback.onResult(-1, true, null), authorization);
			requestEmail.setRetryPolicy(new DefaultRetryPolicy(5000, retryCount, 1));
			RequestManager.getInstance().addToRequestQueue(context, requestEmail);
		}
	}

	/**
	 * Form POST that parses the token endpoint's reply into a JSON object. An undecodable charset
	 * or a non-JSON body becomes a ParseError, which reaches the error listener and is reported as
	 * -1.
	 */
	class AccessTokenRequest extends Request<JSONObject> {
		private Response.Listener<JSONObject>	successListener;
		private Map<String, String>	params;

		AccessTokenRequest(String url, Map<String, String> params, Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
			super(1, url, errorListener);
			this.successListener = reponseListener;
			this.params = params;
			this.params.put("app", "android");
			// version is always sent empty by this request.
			this.params.put("version", "");
		}

		@Override
		protected Map<String, String> getParams() {
			return params;
		}

		@Override
		protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
			try {
				String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			} catch (JSONException je) {
				return Response.error(new ParseError(je));
			}
		}

		@Override
		protected void deliverResponse(JSONObject response) {
			this.successListener.onResponse(response);
		}
	}

}
