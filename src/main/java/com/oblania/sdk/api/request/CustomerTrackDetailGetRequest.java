/*
 * Builds the GET request for one customer's follow-up details, keyed by customer id. check()
 * requires all five fields to be non-blank and, unlike the search request, fills in no defaults.
 * getTextParam() copies the fields into the shared params map under fixed keys and returns that
 * map. The response is bound to CustomerTrackDetailGetResponse.
 */
package com.oblania.sdk.api.request;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CustomerTrackDetailGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
/**
 * 
 * FileName: CustomerTrackDetailGetRequest.java<br>
 * Description: 获取客户跟进详情请求<br>
 *
 */
public class CustomerTrackDetailGetRequest implements JobnewRequest<CustomerTrackDetailGetResponse> {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户密码
     */
    private String userPwd;
    /**
     * Created lazily and kept for the life of the request, so entries from putTextParam stay
     * alongside the fixed keys.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * This is always 0, because setTimestamp below ignores its argument.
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
        // The first blank field stops validation, and every branch throws the same message.
        if (StringUtils.isBlank(customerId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(projectId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
    }

    @Override
    public void putTextParam(String key, String value) {
        // Either map method may run first; whichever runs first creates the map.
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

        // These keys are written last, so they overwrite any same-named entries added through
        // putTextParam; if check() was skipped, a null field is stored as a null value.
        params.put("KH_KHID", customerId);
        params.put("WY_WYID", projectId);
        params.put("YH_YHID", userId);
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);

        return params;
    }

    @Override
    public String getServerUrl() {
        // This is a fixed endpoint with the {DOMAIN} token left in place.
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetKH_GZXXBYID";
    }

    @Override
    public Class<CustomerTrackDetailGetResponse> getResponseClass() {
        return CustomerTrackDetailGetResponse.class;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
