/*
 * Signals a failed request rule check; DefaultJobnewClient catches it and returns its code and
 * message as a response instead of sending.
 */
package com.oblania.sdk.Exception;

/**
 * API规则校验异常
 */
public class ApiRuleException extends ApiException {

    private static final long serialVersionUID = 2604631746663415449L;

    /**
     * 构造API校验异常
     *
     * @param errorCode
     * @param errorMessage
     */
    public ApiRuleException(boolean errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
