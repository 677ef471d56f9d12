/*
 * Delivers the outcome of ApiClient.handleResponse to the client's current callback on the main
 * thread. onNext reports the status parsed from the reply with error false, and onError reports -1
 * with error true.
 */
package com.mobile.simplilearn.network;

import rx.Observer;

class ResponseSubscriber implements Observer<String> {
	final ApiClient	client;
	/**
	 * Holds the status field parsed from the reply, or -1 when it is absent.
	 */
	final int errorCode;

	ResponseSubscriber(ApiClient client, int errorCode) {
		this.client = client;
		this.errorCode = errorCode;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		client.listener.onResult(-1, true, client.errorCode);
	}

	@Override
	public void onNext(String parsed) {
		client.listener.onResult(errorCode, false, client.errorCode);
	}
}
