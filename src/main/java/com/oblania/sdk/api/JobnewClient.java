package com.oblania.sdk.api;

import com.oblania.sdk.Exception.ApiException;

/**
 * JOB的客户端接口
 */
public interface JobnewClient {

    /**
     * 执行Jobnew的Api调用
     *
     * @param request Jobnew的api操作请求对象
     * @param root    调用请求域名
     * @return 返回的结果对象
     */
    <T extends JobnewResponse> T execute(JobnewRequest<T> request, String root) throws ApiException;

}
