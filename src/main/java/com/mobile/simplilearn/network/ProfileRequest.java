/*
 * Volley JSON request for the LinkedIn profile call, sending the given Authorization header, a
 * Bearer token built by LinkedInAuth; apart from its name it matches EmailRequest.
 */
package com.mobile.simplilearn.network;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileRequest extends JsonObjectRequest {
	final String authorization;
	final LinkedInAuth.LinkedInRequests owner;

	ProfileRequest(LinkedInAuth.LinkedInRequests owner, int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String authorization) {
		super(method, url, requestBody, listener, errorListener);
		this.owner = owner;
		this.authorization = authorization;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", authorization);
		return headers;
	}
}
