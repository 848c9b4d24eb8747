/*
 * Builds a GET request for one customer's basic information by customer id. check imposes no rules
 * and putTextParam stores nothing. The map returned by getTextParam therefore holds exactly the
 * three keys it writes, with null values for fields never set.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CustomerInfoGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * FileName: CustomerInfoGetRequest.java<br>
 * Description: 获取客户基本信息<br>
 *
 */
public class CustomerInfoGetRequest implements JobnewRequest<CustomerInfoGetResponse> {

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户密码
     */
    private String userPwd;

    /**
     * 客户id
     */
    private String customerId;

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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public long getTimestamp() {
        // Always 0, because setTimestamp keeps nothing.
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
        // Reused between calls, and each call overwrites the same three keys. Repeated calls
        // return the same map with the current field values.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        // A missing customerId goes out as a null value, and nothing here rejects it.
        params.put("KH_KHID", customerId);

        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetKH_JBXXBYID";
    }

    @Override
    public Class<CustomerInfoGetResponse> getResponseClass() {
        return CustomerInfoGetResponse.class;
    }
}
