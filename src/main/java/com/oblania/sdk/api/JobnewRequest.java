package com.oblania.sdk.api;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.enumeration.Method;

import java.util.Map;

/**
 * JOB API 请求接口定义
 */
public interface JobnewRequest<T extends JobnewResponse> {

    /**
     * API请求地址，可含{DOMAIN}占位符
     *
     * @return
     */
    String getServerUrl();
    
    
    /**
     * HTTP请求方法
     * @return
     */
    Method getMethod();

    /**
     * 获取文本参数信息
     *
     * @return
     */
    Map<String, String> getTextParam();

    /**
     * 请求有效的时间戳
     *
     * @return
     */
    long getTimestamp();

    /**
     * 返回不同APIResponse的Class对象
     *
     * @return JobResponse的类对象
     */
    Class<T> getResponseClass();

    /**
     * 验证API规则的有效性
     *
     * @throws com.oblania.sdk.Exception.ApiRuleException 验证API规则时出错
     */
    void check() throws ApiRuleException;
    /**
     * 设置请求有效的时间戳
     */
    void setTimestamp(long timestamp);

    /**
     * 填充文本参数信息到map中
     * @param key
     * @param value
     */
    void putTextParam(String key, String value);
}
