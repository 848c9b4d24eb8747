/*
 * Base response type bound by fastjson, where ResultCode fills code and ResultMessage fills
 * message; subclasses add their own ResultData field.
 */
package com.oblania.sdk.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 所有API响应的基类：成功标志、消息与原始响应体
 */
public class JobnewResponse implements Serializable {

	private static final long serialVersionUID = -1839645716339461254L;

	/**
	 * 成功标志，true为成功
	 */
	@JSONField(name = "ResultCode")
	private boolean code;

	@JSONField(name = "ResultMessage")
	private String message;

	/**
	 * 原始响应体，由client设置，不从JSON绑定
	 */
	@JSONField(serialize = false, deserialize = false)
	private String body;

	public boolean getCode() {
		return code;
	}

	public void setCode(boolean code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * This is null until setBody is called, because fastjson neither reads nor writes this field.
	 */
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
