/*
 * Describes a GET call for app upgrade information that sends only a fixed check mode and the
 * caller's version. check accepts any state and putTextParam stores nothing, so the map from
 * getTextParam holds just the two keys it builds.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CheckUpdateResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * FileName: CheckUpdateRequest.java<br>
 * Description: 获取APP升级信息请求<br>
 *
 */
public class CheckUpdateRequest implements JobnewRequest<CheckUpdateResponse> {

    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public long getTimestamp() {
        // setTimestamp discards its argument, so this is always 0.
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {
    }

    @Override
    public void check() throws ApiRuleException {
    }

    @Override
    public void putTextParam(String key, String value) {
    }

    @Override
    public Map<String, String> getTextParam() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("CheckMode", "APK");
        // An unset version is stored here as a null value, which HashMap accepts.
        params.put("Verison", version);
        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=CheckUpdate";
    }

    @Override
    public Class<CheckUpdateResponse> getResponseClass() {
        return CheckUpdateResponse.class;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
