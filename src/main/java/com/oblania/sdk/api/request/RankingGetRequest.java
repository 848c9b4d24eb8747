/*
 * Builds the GET request for the sales ranking of a project in one month. All five fields,
 * including year and month, must be non-blank for check() to pass. Year and month are kept as
 * strings and sent as given, with no range or format check. getTextParam() writes the five values
 * under fixed keys into the shared params map and returns it.
 */
package com.oblania.sdk.api.request;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.RankingGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
/**
 * 
 * FileName: RankingGetRequest.java<br>
 * Description: 获取销售排名请求<br>
 *
 */
public class RankingGetRequest implements JobnewRequest<RankingGetResponse> {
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
     * 年份
     */
    private String year;
    /**
     * 月份
     */
    private String month;
    /**
     * Created lazily; putTextParam and getTextParam share this one map for the life of the
     * request.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * This is always 0, because the setter below discards the value.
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
        // Checks run in field order and stop at the first blank field with a generic message.
        if (StringUtils.isBlank(projectId)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        // Only blankness is tested, so values such as year "abc" or month "13" pass here and are
        // sent unchanged.
        if (StringUtils.isBlank(year)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(month)) {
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

        // The fixed keys are written after any custom ones and replace them on a clash; the
        // returned map is the field itself.
        params.put("WY_WYID", projectId);
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("Year", year);
        params.put("Month", month);

        return params;
    }

    @Override
    public String getServerUrl() {
        // {DOMAIN} is returned as a literal token.
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetXSPMARRY";
    }

    @Override
    public Class<RankingGetResponse> getResponseClass() {
        return RankingGetResponse.class;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
