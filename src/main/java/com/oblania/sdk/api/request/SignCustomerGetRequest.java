/*
 * Builds a GET request for the GetQYYQXXARRY action, whose URL is fixed rather than configured.
 * Callers set credentials, user and project IDs and an optional time range. check() requires the
 * first four to be non-blank. getTextParam() writes all six into one lazily created map and
 * replaces a blank start or end time with an empty string, so both keys are always present.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.SignCustomerGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SignCustomerGetRequest implements JobnewRequest<SignCustomerGetResponse> {
	
	private String userName;
	private String userPwd;
	private String projectId;
	private String userId;
	private String startTime;
	private String endTime;
	
	
	private Map<String,String> params;
	
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetQYYQXXARRY";
	}
	

	public Class<SignCustomerGetResponse> getResponseClass() {
		return SignCustomerGetResponse.class;
	}

	public long getTimestamp() {
		return 0;
	}

	public void setTimestamp(long timestamp) {
		
	}

	/**
	 * Each required field fails with the same message, so the exception does not say which field
	 * was blank.
	 */
	public void check() throws ApiRuleException {

		
		if(StringUtils.isBlank(userName)){
            throw new ApiRuleException(false,"参数异常！");
        }
		
		if(StringUtils.isBlank(userPwd)){
            throw new ApiRuleException(false,"参数异常！");
        }
		
		if(StringUtils.isBlank(userId)){
            throw new ApiRuleException(false,"参数异常！");
        }
		
		if(StringUtils.isBlank(projectId)){
            throw new ApiRuleException(false,"参数异常！");
        }
	}

	public void putTextParam(String key, String value) {
		if(params==null){
			params = new HashMap<String,String>();
		}
		params.put(key, value);
	}
	
	/**
	 * Repeated calls reuse and return the same map. Each call rewrites the six fixed keys and
	 * keeps any other entries added through putTextParam.
	 */
	public Map<String,String> getTextParam(){
		if(params==null){
			params = new HashMap<String,String>();
		}
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);
		params.put("WY_WYID", projectId);
		params.put("YH_YHID", userId);
		// A start time that isBlank reports as blank yields StartTime mapped to "" instead of the
		// raw value, so the key always carries a non-null value. EndTime below follows the same
		// rule.
		if(StringUtils.isBlank(startTime)){
			params.put("StartTime", "");
		}else{
			params.put("StartTime", startTime);
		}
		
		if(StringUtils.isBlank(endTime)){
			params.put("EndTime", "");
		}else{
			params.put("EndTime", endTime);
		}
		
		return this.params;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
