/*
 * Carries credentials and a material type for a GET call mapped to MaterialGetResponse.
 * getTextParam lazily creates one map and on each call writes username, password and materialType
 * under UserName, UserPwd and ZL_ZLLX. check validates nothing, putTextParam ignores its input and
 * the timestamp is always 0.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.MaterialGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端请求相关资料的接口请求
 *
 */
public class MaterialGetRequest implements JobnewRequest<MaterialGetResponse> {

    /**
     * Exposed through getUsername and getPassword, unlike the userName/userPwd accessors on most
     * sibling requests. The map keys are still UserName and UserPwd.
     */
    private String username;
    private String password;
    private String materialType;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetYXHDXSBK";
    }

    @Override
    public Class<MaterialGetResponse> getResponseClass() {
        return MaterialGetResponse.class;
    }

    @Override
    public long getTimestamp() {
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

    private Map<String, String> params;

    @Override
    public Map<String, String> getTextParam() {

        if (params == null) {
            params = new HashMap<>();
        }

        params.put("UserName", username);
        params.put("UserPwd", password);
        // No default is applied, so an unset materialType is sent as a null value under ZL_ZLLX.
        params.put("ZL_ZLLX", materialType);

        return params;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }
}
