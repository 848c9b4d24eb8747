package com.oblania.sdk.api;

public interface Callback{
	

	<T extends JobnewResponse> void onFailure(T response);
	
	<T extends JobnewResponse> void onSuccess(T response);
	
	/**
	 * Called once on the handler thread, after onSuccess or onFailure has run.
	 */
	void onEnd();
}
