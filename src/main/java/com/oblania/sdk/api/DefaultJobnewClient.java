/*
 * Runs a request end to end: execute builds a JSON parser for the response class, _execute
 * validates the request, and doRequest fills the {DOMAIN} placeholder and sends it over HTTP by
 * the request's method. The body is then parsed into the response type. A failed rule check
 * returns a response carrying the check's code and message without any network call.
 * needCheckRequest and needEnableParser are only set at declaration here, so validation and
 * parsing both run.
 */
package com.oblania.sdk.api;

import com.oblania.sdk.Exception.ApiException;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.internal.parser.json.ObjectJsonParser;
import com.oblania.sdk.api.internal.utils.RequestParametersHolder;
import com.oblania.sdk.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用级服务默认JOB调用实现
 */
public class DefaultJobnewClient implements JobnewClient {

    /**
     * 默认返回数据的格式
     */
    private String format = "json";

    /**
     * 连接超时时间
     */
    private int connectTimeout = 30000;

    /**
     * 读取超时时间
     */
    private int readTimeout = 30000;

    /**是否验证请求*/
    private boolean needCheckRequest = true;

    /**是否 需要使用解析器*/
    private boolean needEnableParser = true;
    /**
     * 构造函数，默认的连接、读取超时时间
     */
    public DefaultJobnewClient() {
        super();
    }

    /**
     * 构造函数，指定连接和读取超时时间
     *
     * @param connectTimeout 连接超时时间
     * @param readTimeout    读取超时时间
     */
    public DefaultJobnewClient(int connectTimeout, int readTimeout) {
        super();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public <T extends JobnewResponse> T execute(JobnewRequest<T> request, String root) throws ApiException {
        JobnewParser<T> tmpParser = null;
        if(needEnableParser){
            
            if("json".equals(format)){
                tmpParser = new ObjectJsonParser<T>(request.getResponseClass());
            }else{
                tmpParser = new ObjectJsonParser<T>(request.getResponseClass());
            }
            
        }
        return _execute(request, tmpParser,root);
    }

    private <T extends JobnewResponse> T _execute(JobnewRequest<T> request, JobnewParser<T> parser, String root) throws ApiException {
        if (needCheckRequest) {
            // A rule failure is reported as a response, not thrown; the response class needs an
            // accessible no-arg constructor, and if instantiating it fails the error is wrapped in
            // ApiException.
            try {
                request.check();
            } catch (ApiRuleException e) {
                T rsp = null;
                try {
                    rsp = request.getResponseClass().newInstance();
                }catch (Exception e2){
                    throw new ApiException(e2);
                }
                rsp.setCode(e.getCode());
                rsp.setMessage(e.getMessage());
                return rsp;
            }
        }
        // Network and HTTP errors surface here as an ApiException from doRequest.
        RequestParametersHolder holder = doRequest(request, root);
        T tresponse = null;
        if (needEnableParser){
            String responseBody = null;
            // Parser exceptions propagate to the caller; on success the raw body is also kept on
            // the response through setBody.
            try{
                responseBody = holder.getResponseBody();
                tresponse = parser.parse(responseBody);
                tresponse.setBody(responseBody);
            }catch (RuntimeException e) {
                throw e;
            }
        }else{
            // Without a parser a fresh response carries only the raw body; if instantiation fails,
            // null is returned.
            try{
                tresponse = request.getResponseClass().newInstance();
                tresponse.setBody(holder.getResponseBody());
            }catch (Exception e){
                e.printStackTrace();
                //ignore it,because it is almost impossible.
            }
        }

        return tresponse;
    }

    public <T extends JobnewResponse> RequestParametersHolder doRequest(JobnewRequest<T> request, String domain) throws ApiException {
        Map<String, String> txtParams = request.getTextParam();

        // A null parameter map is replaced by an empty one so the web calls get a map.
        if(txtParams == null){
            txtParams = new HashMap<String,String>();
           }
        try {
            String url = request.getServerUrl();
            // Every literal {DOMAIN} becomes the domain argument, e.g. {DOMAIN}/list with domain
            // a.b gives a.b/list.
            url = url.replace("{DOMAIN}", domain);
            Map<String, String> headerMap = new HashMap<String, String>();

            String rsp = "";
            Method method = request.getMethod();
            // A null method throws inside the try and becomes an ApiException; a method with no
            // case leaves rsp empty.
            switch (method) {
                case GET:
                    rsp = WebUtils.doGet(url, txtParams, this.connectTimeout, this.readTimeout, headerMap);
                    break;
                case POST:
                    rsp = WebUtils.doPost(url, txtParams, this.connectTimeout, this.readTimeout, headerMap);
                    break;
                case UPLOAD:
                    rsp = WebUtils.doUpload(url, txtParams, this.connectTimeout, this.readTimeout, headerMap);
                    break;
            }
            RequestParametersHolder holder = new RequestParametersHolder();
            holder.setRequestUrl(url);
            holder.setResponseBody(rsp);

            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException(false, e.getMessage());
        }
    }

}
