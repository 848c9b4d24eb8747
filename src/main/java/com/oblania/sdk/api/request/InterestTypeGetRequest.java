/*
 * Holds only credentials for a GET call whose result is read as InterestTypeGetResponse, and sends
 * no other input. getTextParam builds the map on first use and puts UserName and UserPwd into it
 * on each call. check accepts anything, putTextParam discards its arguments and the timestamp is
 * fixed at 0.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.InterestTypeGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 利率类型获取接口的Request
 *
 */
public class InterestTypeGetRequest implements JobnewRequest<InterestTypeGetResponse> {

    private String userName;
    private String userPwd;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetLVLBXXARRY";
    }

    @Override
    public Class<InterestTypeGetResponse> getResponseClass() {
        return InterestTypeGetResponse.class;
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

        // Both values are null if the setters were never called, and they still go into the map as
        // null entries.
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);

        return params;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
