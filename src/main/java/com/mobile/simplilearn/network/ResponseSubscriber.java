package com.mobile.simplilearn.network;

import c.b_2;

/**
 * errorCode here holds the response's status, while client.errorCode holds the caller's code.
 * Failures report -1.
 */
class ResponseSubscriber implements b_2<String> {
	final ApiClient	client;
	final int errorCode;

	ResponseSubscriber(ApiClient client, int errorCode) {
		this.client = client;
		this.errorCode = errorCode;
	}

	@Override
	public void c() {
	}

	@Override
	public void a(Throwable e) {
		client.listener.onResult(-1, true, client.errorCode);
	}

	@Override
	public void a(String parsed) {
		client.listener.onResult(errorCode, false, client.errorCode);
	}
}
