/*
 * Builds a GET request for customer follow-up records, filtered by project and user plus an
 * optional name, visit date, intent level and customer type. check does two jobs: it rejects blank
 * credentials, project id or user id, then turns missing optional filters into empty strings.
 * getTextParam copies all eight fields into a map shared with putTextParam. Whether check ran
 * first decides whether unset filters go out as "" or as null.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CustomerTrackGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * FileName: CustomerTrackGetRequest.java<br>
 * Description: 获取客户跟踪信息请求<br>
 *
 */
public class CustomerTrackGetRequest implements JobnewRequest<CustomerTrackGetResponse> {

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
     * 用户Id
     */
    private String userId;

    /**
     * 顾客姓名
     */
    private String customerName;

    /**
     * 来访日期
     */
    private String visited;

    /**
     * 意向等级
     */
    private String level;

    /**
     * 客户类型
     */
    private String type;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Created lazily and reused, so keys added by putTextParam stay unless one of the eight keys
     * below overwrites them.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public long getTimestamp() {
        // setTimestamp keeps nothing, so this is always 0.
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {
    }

    @Override
    public void check() throws ApiRuleException {
        // Every failure uses the same message text, so it does not identify the missing field.
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        if (StringUtils.isBlank(projectId)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        if (StringUtils.isBlank(userId)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        // check changes the fields themselves, so afterwards getCustomerName, getVisited and
        // getLevel return "" instead of null.
        if (customerName == null) {
            customerName = "";
        }
        if (visited == null) {
            visited = "";
        }
        if (level == null) {
            level = "";
        }
        // type is reset through StringUtils.isBlank, while the other three are changed only when
        // null. Either way an unset filter ends up as "".
        if (StringUtils.isBlank(type)) {
            type = "";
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

        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("WY_WYID", projectId);
        params.put("YH_YHID", userId);

        // Without a prior check, an unset filter is put here as a null value, and after check it
        // is put as "". For example, a level that was never set becomes "" in check, so KH_YXCD is
        // "".
        params.put("KH_KHXM", customerName);
        params.put("LF_LFRQ", visited);
        params.put("KH_YXCD", level);
        params.put("KH_KHLX", type);

        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetKH_GZXXARRY";
    }

    @Override
    public Class<CustomerTrackGetResponse> getResponseClass() {
        return CustomerTrackGetResponse.class;
    }
}
