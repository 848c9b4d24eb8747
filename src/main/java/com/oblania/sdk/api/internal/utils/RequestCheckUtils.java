/*
 * Rejects a missing request parameter by throwing ApiRuleException, and treats null and
 * whitespace-only strings alike as empty.
 */
package com.oblania.sdk.api.internal.utils;

import com.oblania.sdk.Exception.ApiRuleException;

/**
 * 
 * 
 * FileName: RequestCheckUtils.java<br>
 * Description: 请求校验工具类<br>
 *
 */
public class RequestCheckUtils {

    /**
     * 判空
     * 
     * @param value 参数值
     * @param fieldName 参数名
     * @throws ApiRuleException
     */
    public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
        if (value == null) {
            throw new ApiRuleException(false, "参数异常！");
        }
        // Only Strings get the blank test and other types pass once non-null, so " " fails but an
        // Integer 0 passes.
        if (value instanceof String) {
            String s = (String) value;
            if (s.trim().length() == 0) {
                throw new ApiRuleException(false, "参数异常！");
            }
        }
    }

}
