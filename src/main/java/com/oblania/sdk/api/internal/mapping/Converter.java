package com.oblania.sdk.api.internal.mapping;

import com.oblania.sdk.Exception.ApiException;
import com.oblania.sdk.api.JobnewResponse;

/**
 * 
 * 
 * FileName: Converter.java<br>
 * Description: 转换器<br>
 *
 */
public interface Converter {

    /**
     * 根据类名转换结果
     * 
     * @param body 响应结果
     * @param clazz 类名
     * @return
     * @throws ApiException
     */
    public <T extends JobnewResponse> T toResponse(String body, Class<T> clazz) throws ApiException;

}
