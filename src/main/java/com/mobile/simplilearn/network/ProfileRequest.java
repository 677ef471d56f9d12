package com.mobile.simplilearn.network;

import com.android.volley.a.j;
import com.android.volley.n;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Profile GET that carries the Bearer token. The header map is rebuilt on each call and holds only
 * Authorization.
 */
class ProfileRequest extends j {
	final String authorization;
	final LinkedInAuth.LinkedInRequests owner;

	ProfileRequest(LinkedInAuth.LinkedInRequests owner, int method, String url, String requestBody, n.b_2<JSONObject> listener, n.a_2 errorListener, String authorization) {
		super(method, url, requestBody, listener, errorListener);
		this.owner = owner;
		this.authorization = authorization;
	}

	@Override
	public Map<String, String> e() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", authorization);
		return headers;
	}
}
