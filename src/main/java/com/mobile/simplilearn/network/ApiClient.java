/*
 * Sends GET and form-encoded POST requests through a shared Volley queue and reports each outcome
 * through ResultCallback. requestGet and requestPost first store the URL, endpoint, target,
 * callback and caller code in fields, and then sendGet or sendPost builds the request from those
 * fields. The response listeners read the same fields again when a reply arrives, so one instance
 * should carry one request at a time. A JSON reply goes to handleResponse, which hands it to an
 * ApiResponse target on a background thread and then calls the callback on the main thread with
 * the reply's status. Network and parse failures call the callback directly with error set to
 * true.
 */
package com.mobile.simplilearn.network;

import android.content.Context;

import rx.Observer;
import rx.Subscriber;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mobile.simplilearn.response.ApiResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class ApiClient {
	/**
	 * Receives every outcome, and the third argument it gets is errorCode, the caller's own code,
	 * not an HTTP status.
	 */
	ResultCallback			listener;
	int						errorCode	= -1;
	private String			apiUrl, path, queryString;
	private String			platform	= "android";
	private String			appVersion	= "";
	private Object			target;
	private Context			context;
	private HashMap<String, String> postParams;

	public interface ResultCallback {
		void onResult(int status, Boolean error, int caller);
	}

	/**
	 * POST request whose form body comes from the params map; method 1 is Volley's POST.
	 */
	class ApiPostRequest extends Request<JSONObject> {
		private Response.Listener<JSONObject>	successListener;
		private Map<String, String>	params;
		private Request.Priority priority = Request.Priority.HIGH;

		/**
		 * Adds app and version to the caller's own map, so that map must be mutable and still
		 * holds these two entries afterwards.
		 */
		ApiPostRequest(String url, Map<String, String> params, Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
			super(1, url, errorListener);
			this.successListener = reponseListener;
			this.params = params;
			this.params.put("app", platform);
			this.params.put("version", appVersion);
		}

		@Override
		public Request.Priority getPriority() {
			return priority;
		}

		@Override
		protected Map<String, String> getParams() {
			return this.params;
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

	/**
	 * appVersion stays empty when the package info can't be read.
	 */
	public ApiClient(Context context) {
		this.context = context;
		try {
			this.appVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
	}

	// Logging is disabled.
	private void log(String msg) {
	}

	/**
	 * Passes the reply to the target only when it is an ApiResponse, and parse failures are caught
	 * here. The returned string is always empty and serves only to trigger onNext.
	 */
	private String notifyTarget(JSONObject data) {
		if (data == null) {
			return "";
		}
		try {
			if (target instanceof ApiResponse) {
				((ApiResponse) target).parse2(data);
			}
		} catch (Exception e) {
		}
		return "";
	}

	private void sendGet(Context context) {
		// The ? separator is used only when no query is given and the base URL has none. For
		// example, an apiUrl ending in mobile-api/, path courses and an empty query give
		// courses?app=android&version=..., while a query of ?id=5 gets &app=... appended.
		String separator = (queryString.isEmpty() && !apiUrl.contains("?")) ? "?" : "&";
		// Only URLs containing mobile-api get the app and version pair, and queryString must not
		// be null here.
		if (apiUrl.contains("mobile-api")) {
			queryString += (separator + "app=" + platform + "&version=" + appVersion);
		}
		String url = apiUrl + path + queryString;
		log(url);
		com.android.volley.toolbox.JsonObjectRequest jsonRequest = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, (JSONObject response) -> {
			handleResponse(response);
		}, (VolleyError error) -> {
			NetworkResponse networkResponse = error.networkResponse;
			// 101 is reported when the failure has no HTTP response, as with a timeout or no
			// connection.
			int status = networkResponse != null ? networkResponse.statusCode : 101;
			listener.onResult(status, true, errorCode);
		});
		// getCurrentAppVersion gets no retry, and every other GET gets one. With multiplier 1,
		// Volley doubles the 10000 ms timeout, so the retry waits up to 20000 ms.
		int maxRetries = path.equalsIgnoreCase("getCurrentAppVersion") ? 0 : 1;
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, maxRetries, 1));
		RequestManager.getInstance().addToRequestQueue(context, jsonRequest);
	}

	/**
	 * Overwrites the shared fields before sending, and code comes back unchanged as the third
	 * argument of onResult.
	 */
	public void requestGet(String url, String endPoint, String query, Object instance, ResultCallback callback, int code) {
		this.target = instance;
		this.path = endPoint;
		this.queryString = query;
		this.listener = callback;
		this.errorCode = code;
		this.apiUrl = url;
		sendGet(this.context);
	}

	private void sendPost(Context context) {
		String url = apiUrl + path;
		log("post : " + url);
		try {
			ApiPostRequest jsonRequest;
			jsonRequest = new ApiPostRequest(url, postParams, (JSONObject response) -> {
				handleResponse(response);
			}, (VolleyError error) -> {
				NetworkResponse networkResponse = error.networkResponse;
				int status = networkResponse != null ? networkResponse.statusCode : 101;
				listener.onResult(status, true, errorCode);
			});

			// getBody form-encodes params, which by now include app and version, and the result is
			// only logged. If encoding throws, the catch below drops the request and no callback
			// is made.
			String postBodyString = new String(jsonRequest.getBody());
			String serverUrl = url + "?" + postBodyString;
			log("post body : " + postBodyString);
			log("post url : " + serverUrl);

			// These logging endpoints are sent once with no retry; all others get one retry with
			// the timeout doubled to 20000 ms.
			if (path.equalsIgnoreCase("update-time-log") || path.equalsIgnoreCase("update-time-log-per-elearning") || path.equalsIgnoreCase("log-lrs-verb-data")
					|| path.equalsIgnoreCase("log-out-from-app") || path.equalsIgnoreCase("log-data-for-personalization")) {
				jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
			} else {
				jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
			}
			RequestManager.getInstance().addToRequestQueue(context, jsonRequest);
		} catch (Exception e) {
		}
	}

	public void requestPost(String url, String endPoint, Object instance, ResultCallback callback, HashMap<String, String> params, int code) {
		this.target = instance;
		this.path = endPoint;
		this.listener = callback;
		this.postParams = params;
		this.errorCode = code;
		this.apiUrl = url;
		sendPost(this.context);
	}

	private void handleResponse(JSONObject data) {
		// Stays -1 when the reply is null or has no integer status field.
		int status = -1;
		if (data != null) {
			try {
				status = data.getInt("status");
			} catch (Exception e) {
			}
		}
		// The subscriber reports this parsed status, not an HTTP code, as the first argument of
		// onResult.
		Observer<String> apiSubscriber = new ResponseSubscriber(this, status);

		// notifyTarget runs on a new thread and the subscriber then runs on the main thread, so
		// the callback sees the target already filled.
		rx.Observable.create((Subscriber<? super String> subscriber) -> {
			log("data = " + data);
			try {
				subscriber.onNext(notifyTarget(data));
				subscriber.onCompleted();
				subscriber.unsubscribe();
			} catch (Exception e) {
				subscriber.onError(e);
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
	}

}
