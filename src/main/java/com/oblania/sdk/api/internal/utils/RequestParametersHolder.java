/*
 * Mutable pair of a request URL and a response body with plain accessors; both fields stay null
 * until their setters are called.
 */
package com.oblania.sdk.api.internal.utils;

/**
 * 请求地址与响应体的持有者
 */
public class RequestParametersHolder {

	private String requestUrl;

	private String responseBody;

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
}
