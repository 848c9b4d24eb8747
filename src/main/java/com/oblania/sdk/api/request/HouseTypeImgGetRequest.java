/*
 * Sends a GET for a project's house type images, using credentials held in fields named username
 * and password plus a project id. getTextParam maps those fields to UserName, UserPwd and WY_WYID
 * in a map it creates once and refills on each call. The other interface methods return constants
 * or do nothing.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.HouseTypeImgGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取户型图
 *
 */
public class HouseTypeImgGetRequest implements JobnewRequest<HouseTypeImgGetResponse> {

    private String username;
    private String password;
    private String projectId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetHX_HXXX";
    }

    @Override
    public Class<HouseTypeImgGetResponse> getResponseClass() {
        return HouseTypeImgGetResponse.class;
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

    /**
     * Stays null until getTextParam runs, because putTextParam here never touches it. After that,
     * every call returns the same instance holding the latest field values.
     */
    private Map<String, String> params;

    @Override
    public Map<String, String> getTextParam() {

        if (params == null) {
            params = new HashMap<>();
        }

        // A field that was never set goes in as a null value rather than being left out, so all
        // three keys are always present.
        params.put("UserName", username);
        params.put("UserPwd", password);
        params.put("WY_WYID", projectId);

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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
