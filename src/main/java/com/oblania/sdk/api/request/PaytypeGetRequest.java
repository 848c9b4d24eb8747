/*
 * Builds the GET request that lists the payment methods of a project. It needs only user name,
 * password and project id; check() rejects the request if any of them is blank and changes nothing
 * else. getTextParam() writes those three values into the params map under fixed keys and returns
 * the map itself.
 */
package com.oblania.sdk.api.request;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.PaytypeGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
/**
 * 
 * FileName: PaytypeGetRequest.java<br>
 * Description: 获取付款方式请求<br>
 *
 */
public class PaytypeGetRequest implements JobnewRequest<PaytypeGetResponse> {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户密码
     */
    private String userPwd;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * Created on first use by either map method and kept, so custom parameters survive later
     * getTextParam calls.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * Returns 0 regardless of setTimestamp, which stores nothing.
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
        // The first blank field decides the outcome, and all three checks throw the same message.
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(projectId)) {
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

        // Each key overwrites any custom entry with the same key, and the caller gets the live
        // map, not a copy.
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("WY_WYID", projectId);

        return params;
    }

    @Override
    public String getServerUrl() {
        // This is a fixed endpoint; the {DOMAIN} token is not filled in here.
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetFKFSARRY";
    }

    @Override
    public Class<PaytypeGetResponse> getResponseClass() {
        return PaytypeGetResponse.class;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
