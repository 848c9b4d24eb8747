/*
 * Builds a GET request for the dropdown entries of a dictionary, selected by user credentials,
 * dictionary id and project id. check rejects blank credentials and a null dictionary or project
 * id. getTextParam then writes the four fields into a lazily created map, which also keeps any
 * extra keys added through putTextParam.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.ComboboxGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * FileName: ComboboxGetRequest.java<br>
 * Description: 获取字典中下拉框信息请求<br>
 *
 */
public class ComboboxGetRequest implements JobnewRequest<ComboboxGetResponse> {
    // 用户名
    private String userName;

    // 用户密码
    private String userPwd;

    // 字典ID
    private Integer dicId;

    // 项目id
    private String projectId;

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

    public Integer getDicId() {
        return dicId;
    }

    public void setDicId(Integer dicId) {
        this.dicId = dicId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Shared by putTextParam and getTextParam and created on first use by either one.
     */
    private Map<String, String> params;

    @Override
    public Method getMethod() {
        return Method.GET;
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
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        // dicId and projectId are only null-checked, so an empty projectId passes.
        if (dicId == null) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
        }
        if (projectId == null) {
            throw new ApiRuleException(false, "网络异常，请稍后再试");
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

        // The fixed keys are written after any putTextParam entries, so a caller key such as
        // "UserName" is overwritten by the field value.
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        // The Integer becomes its decimal text, so 12 becomes "12". A null dicId would become
        // "null", which check prevents when it runs first.
        params.put("ZD_ZDID", dicId + "");
        params.put("WY_WYID", projectId);

        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetZDGLARRY";
    }

    @Override
    public Class<ComboboxGetResponse> getResponseClass() {
        return ComboboxGetResponse.class;
    }
}
