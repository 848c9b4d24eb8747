/*
 * Builds the GET request for customers that are past due without payment. Unlike the other
 * requests, the endpoint is not fixed: the caller supplies serverUrl, and check() rejects the
 * request if it, or any of the four credential and id fields, is blank. Only the four id and
 * credential fields go into the parameter map; serverUrl is returned from getServerUrl and is
 * never added as a parameter.
 */
package com.oblania.sdk.api.request;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.ExpireCustomerGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
/**
 * 
 * FileName: ExpireCustomerGetRequest.java<br>
 * Description: 获取到期未付款客户请求<br>
 *
 */
public class ExpireCustomerGetRequest implements JobnewRequest<ExpireCustomerGetResponse> {
    /**
     * 完整的请求地址，可含{DOMAIN}占位符
     */
    private String serverUrl;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户密码
     */
    private String userPwd;
    /**
     * 用户id
     */
    private String userId;
    /**
     * Created lazily by putTextParam or getTextParam and shared between them.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * This is fixed at 0, because the timestamp setter stores nothing.
     */
    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {
    }

    @Override
    public void check() throws ApiRuleException {
        // serverUrl is checked first, so a missing URL is reported before any missing credential,
        // although all five checks give the same message.
        if (StringUtils.isBlank(serverUrl)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(projectId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
    }

    @Override
    public void putTextParam(String key, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(key, value);
    }

    @Override
    public Map<String, String> getTextParam() {
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // These four keys overwrite entries of the same name from putTextParam, and the returned
        // map is the live field, not a copy.
        params.put("WY_WYID", projectId);
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("YH_YHID", userId);

        return params;
    }

    @Override
    public String getServerUrl() {
        // Returns whatever was set, which is null before setServerUrl is called; any {DOMAIN}
        // token is passed through unchanged.
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public Class<ExpireCustomerGetResponse> getResponseClass() {
        return ExpireCustomerGetResponse.class;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
