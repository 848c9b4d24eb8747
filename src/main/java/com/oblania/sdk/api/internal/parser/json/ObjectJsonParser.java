/*
 * Parses a response body into one instance of the response class given at construction, creating a
 * new JsonConverter on each call to do the conversion.
 */
package com.oblania.sdk.api.internal.parser.json;

import com.oblania.sdk.Exception.ApiException;
import com.oblania.sdk.api.JobnewParser;
import com.oblania.sdk.api.JobnewResponse;

/**
 * 单个JSON对象解析器
 */
public class ObjectJsonParser<T extends JobnewResponse> implements JobnewParser<T> {

	private Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	public T parse(String body) throws ApiException {
		return new JsonConverter().toResponse(body, clazz);
	}

	public Class<T> getResponseClass() throws ApiException {
		return clazz;
	}
}
