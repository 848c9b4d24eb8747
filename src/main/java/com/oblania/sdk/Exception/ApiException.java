/*
 * Checked exception for failed API calls that carries a boolean success flag alongside either a
 * message or a wrapped cause.
 */
package com.oblania.sdk.Exception;

/**
 * API调用异常
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = -238091758285157331L;

	/**
	 * 成功标志，异常时一般为false
	 */
	private boolean code;

	public ApiException(boolean code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * Wrapping a cause fixes the flag at false, so callers cannot tell this apart from a
	 * server-reported failure by the flag alone.
	 */
	public ApiException(Throwable cause) {
		super(cause);
		this.code = false;
	}

	public boolean getCode() {
		return code;
	}
}
