/*
 * Builds a POST request that submits a customer record and an optional questionnaire. check
 * demands credentials and a customer object. getTextParam then serializes both objects to JSON
 * strings with fastjson and adds them to a map shared with putTextParam, together with the
 * credentials and a modify status.
 */
package com.oblania.sdk.api.request;

import com.alibaba.fastjson.JSON;
import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.CustomerAddResponse;
import com.oblania.sdk.model.CustomerAddCondition;
import com.oblania.sdk.model.QuestionAddCondition;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * FileName: CustomerAddRequest.java<br>
 * Description: 提交客户信息请求<br>
 *
 */
public class CustomerAddRequest implements JobnewRequest<CustomerAddResponse> {
    // 客户信息bean
    private CustomerAddCondition customerCondition;

    // 调查表信息bean
    private QuestionAddCondition questionCondition;

    // 修改状态，未设置时取"1"
    private String modifyStatus;

    public CustomerAddRequest() {
    }

    public String getModifyStatus() {
        return modifyStatus;
    }

    public void setModifyStatus(String modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    // 用户名
    private String userName;

    // 用户密码
    private String userPwd;

    @Override
    public Method getMethod() {
        return Method.POST;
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

    public CustomerAddCondition getCustomerCondition() {
        return customerCondition;
    }

    public void setCustomerCondition(CustomerAddCondition customerCondition) {
        this.customerCondition = customerCondition;
    }

    public QuestionAddCondition getQuestionCondition() {
        return questionCondition;
    }

    public void setQuestionCondition(QuestionAddCondition questionCondition) {
        this.questionCondition = questionCondition;
    }

    private Map<String, String> params;

    @Override
    public long getTimestamp() {
        // Nothing is stored, because setTimestamp ignores its argument.
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {

    }

    @Override
    public void check() throws ApiRuleException {
        if (StringUtils.isBlank(userName)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        if (StringUtils.isBlank(userPwd)) {
            throw new ApiRuleException(false, "参数异常！");
        }
        // questionCondition is optional, and a null one is sent below as an empty dcbxx.
        if (customerCondition == null) {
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

    /**
     * When check has passed, customerCondition is non-null, so khxx holds that object's JSON text.
     */
    @Override
    public Map<String, String> getTextParam() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        // The default is written into the field itself, so getModifyStatus returns "1" after this
        // call even if it was never set.
        if (StringUtils.isBlank(modifyStatus)) {
            // 默认为1
            modifyStatus = "1";
        }
        params.put("ModifyStatu", modifyStatus);
        // Serialization errors are printed and swallowed. The map is then returned with only the
        // keys put before the failure, so a failing khxx leaves dcbxx and ActionModel absent.
        try {
            // 客户信息
            params.put("khxx", JSON.toJSONString(customerCondition));

            // 调查表信息
            if (questionCondition != null) {
                params.put("dcbxx", JSON.toJSONString(questionCondition));
            } else {
                // An empty string is put instead of leaving the key out, so dcbxx is always
                // present when serialization succeeds.
                params.put("dcbxx", "");
            }

            // The action name is sent both in the URL query string and as a parameter.
            params.put("ActionModel", "KH_JBXXADD");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=KH_JBXXADD";
    }

    @Override
    public Class<CustomerAddResponse> getResponseClass() {
        return CustomerAddResponse.class;
    }
}
