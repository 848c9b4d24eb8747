package com.oblania.sdk.api;

public interface Callback{
	

	<T extends JobnewResponse> void onFailure(T response);
	
	<T extends JobnewResponse> void onSuccess(T response);
	
	/**
	 * Called once after onSuccess or onFailure has been queued, on the worker thread, not on the
	 * handler thread.
	 */
	void onEnd();
}
