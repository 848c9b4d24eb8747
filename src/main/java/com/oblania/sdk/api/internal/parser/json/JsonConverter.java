/*
 * Converts a response body into an instance of the requested response class with fastjson, which
 * maps the JSON fields onto that class.
 */
package com.oblania.sdk.api.internal.parser.json;

import com.alibaba.fastjson.JSON;
import com.oblania.sdk.Exception.ApiException;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.internal.mapping.Converter;

/**
 * 
 * 
 * FileName: JsonConverter.java<br>
 * Description: Json转换器<br>
 *
 */
public class JsonConverter implements Converter {

    @Override
    public <T extends JobnewResponse> T toResponse(String body, Class<T> clazz) throws ApiException {
        try {
            return JSON.parseObject(body, clazz);
        } catch (Exception e) {
            // Any parse failure is rethrown as ApiException that carries only the original
            // message, not the cause.
            throw new ApiException(false, e.getMessage());
        }
    }

}
