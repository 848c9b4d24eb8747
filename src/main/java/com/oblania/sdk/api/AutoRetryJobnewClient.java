/*
 * Wraps the parent client's execute in a retry loop. Any exception from an attempt is swallowed,
 * and a response whose code is true ends the loop. Otherwise the loop waits retryWaitTime
 * milliseconds and tries again.
 */
package com.oblania.sdk.api;

import com.oblania.sdk.Exception.ApiException;

/**
 * 带自动重试功能的client
 */
public class AutoRetryJobnewClient extends DefaultJobnewClient {

    private static final ApiException RETRY_FAIL = new ApiException(false, "API调用重试失败！");

    private int maxRetryCount = 3;

    private long retryWaitTime = 100;

    private boolean throwIfOverMaxRetry = false;

    /**
     * 构造函数，默认的连接、读取超时时间
     */
    public AutoRetryJobnewClient() {
        super();
    }

    /**
     * 构造函数，指定连接和读取超时时间
     *
     * @param connectTimeout 连接超时时间
     * @param readTimeout    读取超时时间
     */
    public AutoRetryJobnewClient(int connectTimeout, int readTimeout) {
        super(connectTimeout, readTimeout);
    }

    /**
     * 执行重试
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends JobnewResponse> T execute(JobnewRequest<T> request, String root) throws ApiException {

        T rsp = null;

        // With the default maxRetryCount of 3 the loop makes up to 4 attempts (i = 0 to 3); a
        // negative count makes none and returns null.
        for (int i = 0; i <= this.maxRetryCount; i++) {
            //上次调用成功则直接返回，否则等待后重试
            if (i > 0) {
                if (rsp != null && rsp.getCode()) {
                    return rsp;
                }
                sleepWithoutInterrupt(this.retryWaitTime);
            }
            // A thrown call leaves rsp holding the previous attempt's response, which may be null.
            try{
                rsp = super.execute(request, root);
            }catch (Exception e){
                //ignore here
            }
            //检查是否超出重试次数
            if (i == this.maxRetryCount && this.throwIfOverMaxRetry && (rsp == null || !rsp.getCode())) {
                throw RETRY_FAIL;
            }
        }

        return rsp;
    }

    /**
     * 重试最大次数，总次数这个值加一
     *
     * @param maxRetryCount
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * 重试等待时间
     *
     * @param retryWaitTime
     */
    public void setRetryWaitTime(long retryWaitTime) {
        this.retryWaitTime = retryWaitTime;
    }

    public void setThrowIfOverMaxRetry(boolean throwIfOverMaxRetry) {
        this.throwIfOverMaxRetry = throwIfOverMaxRetry;
    }

    private void sleepWithoutInterrupt(long waitTime){
        try {
            Thread.sleep(waitTime);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers; the wait ends early and the next attempt
            // starts at once.
            Thread.currentThread().interrupt();
        }
    }

}
