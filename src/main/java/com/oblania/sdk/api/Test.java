/*
 * Pairs a callback with its response so both travel as one Message object from the worker thread
 * to the handler.
 */
package com.oblania.sdk.api;

class Test<T> {

	private Callback callback;

	private T response;

	public Callback getCallback() {
		return callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

}
