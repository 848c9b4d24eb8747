/*
 * Requests a questionnaire for a project and a visit type by GET, optionally tied to a customer.
 * check rejects a blank userName, userPwd, projectId or visitedType, while customerId may be left
 * unset. putTextParam and getTextParam share one lazily created map. Caller-added keys therefore
 * appear beside the fixed ones unless they collide with them. The timestamp is fixed at 0.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.QuestionGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按来访方式获取调查问卷
 *
 */
public class QuestionGetRequest implements JobnewRequest<QuestionGetResponse> {

    private String userName;
    private String userPwd;
    private String projectId;
    private String visitedType;
    private String customerId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GETDCBXXBYLFFS";
    }

    @Override
    public Class<QuestionGetResponse> getResponseClass() {
        return QuestionGetResponse.class;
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
        // Checked in field order, stopping at the first blank one. Every failure throws the same
        // message. customerId is not checked, which matches the null handling for it in
        // getTextParam.
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(projectId)) {
            throw new ApiRuleException(false, "参数异常！");
        }

        if (StringUtils.isBlank(visitedType)) {
            throw new ApiRuleException(false, "参数异常！");
        }
    }

    private Map<String, String> params;

    /**
     * Keys added here stay in the map across getTextParam calls. The exceptions are UserName,
     * UserPwd, WY_WYID, LF_LFFS and KH_KHID, which getTextParam overwrites every time.
     */
    @Override
    public void putTextParam(String key, String value) {

        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
    }

    @Override
    public Map<String, String> getTextParam() {

        if (params == null) {
            params = new HashMap<>();
        }

        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("WY_WYID", projectId);
        params.put("LF_LFFS", visitedType);
        // A null customerId becomes an empty string, so KH_KHID is always present with a non-null
        // value. Other unset fields still go in as null.
        if (customerId != null) {
            params.put("KH_KHID", customerId);
        } else {
            params.put("KH_KHID", "");
        }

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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getVisitedType() {
        return visitedType;
    }

    public void setVisitedType(String visitedType) {
        this.visitedType = visitedType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
