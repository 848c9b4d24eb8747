/*
 * Builds a GET request that asks whether a customer already exists in a project, sending the
 * customer's name, phone and ID number. check requires only credentials and project id.
 * getTextParam writes all six fields into a map shared with putTextParam.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CustomerValidateResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * FileName: CustomerValidateRequest.java<br>
 * Description: 检测客户是否已存在请求<br>
 *
 */
public class CustomerValidateRequest implements JobnewRequest<CustomerValidateResponse> {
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
     * 顾客身份证号
     */
    private String customerIdcard;

    /**
     * 顾客姓名
     */
    private String customerName;

    /**
     * 顾客电话
     */
    private String customerPhone;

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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerIdcard() {
        return customerIdcard;
    }

    public void setCustomerIdcard(String customerIdcard) {
        this.customerIdcard = customerIdcard;
    }

    /**
     * Created lazily by either putTextParam or getTextParam and kept, so entries added before
     * getTextParam are returned with it.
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
        // The checks run in the order userName, userPwd, projectId and stop at the first blank
        // one, all with the same message.
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        // customerName, customerPhone and customerIdcard are not checked, so a request with none
        // of them passes.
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

        // These six puts run on every call after any caller entries, so they overwrite same-named
        // keys added by putTextParam.
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("WY_WYID", projectId);
        // Unset customer fields go in as null values. HashMap accepts them, and check leaves them
        // as they are.
        params.put("KH_KHMC", customerName);
        params.put("KH_KHDH", customerPhone);
        params.put("KH_ZJHM", customerIdcard);

        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=CustomerValidate";
    }

    @Override
    public Class<CustomerValidateResponse> getResponseClass() {
        return CustomerValidateResponse.class;
    }
}
