/*
 * Builds the GET request for a manager's home-page data over an optional time range. check()
 * requires user id, project id, user name and password, and turns a null start or end time into an
 * empty string so both time keys are sent as text. getTextParam() then writes six fixed keys into
 * the shared params map and returns it. The result is bound to ManagerHomeGetResponse.
 */
package com.oblania.sdk.api.request;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.ManagerHomeGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
/**
 * 
 * FileName: ManagerHomeGetRequest.java<br>
 * Description: 获取经理首页数据请求<br>
 *
 */
public class ManagerHomeGetRequest implements JobnewRequest<ManagerHomeGetResponse> {
    /**
     * 用户id
     */
    private String userId;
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
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * The map is reused across calls, so entries from putTextParam persist unless a fixed key
     * overwrites them.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * No timestamp is kept: this returns 0, and setTimestamp does nothing.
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
        // Validation stops at the first blank required field and throws one generic message.
        if (StringUtils.isBlank(userId)) {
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
        // When no range is given, with both times null, the map ends up with StartTime="" and
        // EndTime="", but only if check() ran before getTextParam.
        if (startTime == null) {
            startTime = "";
        }
        if (endTime == null) {
            endTime = "";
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

        // The fixed keys are written last, so they replace any same-named custom entries.
        params.put("YH_YHID", userId);
        params.put("WY_WYID", projectId);
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("StartTime", startTime);
        params.put("EndTime", endTime);

        return params;
    }

    @Override
    public String getServerUrl() {
        // {DOMAIN} stays in the returned URL as written.
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetJLSY";
    }

    @Override
    public Class<ManagerHomeGetResponse> getResponseClass() {
        return ManagerHomeGetResponse.class;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
