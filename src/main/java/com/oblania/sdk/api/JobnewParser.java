package com.oblania.sdk.api;

import com.oblania.sdk.Exception.ApiException;

/**
 * JobnewResponse 对象的解析类
 * 
 * @param <T>
 */
public interface JobnewParser<T extends JobnewResponse> {

    /**
     * 解析成Response对象
     * 
     * @param body
     *            字符串
     * @return 解析的结果对象
     * @throws ApiException
     */
    T parse(String body) throws ApiException;

    /**
     * Returns the class that parse produces.
     */
    Class<T> getResponseClass() throws ApiException;
}
