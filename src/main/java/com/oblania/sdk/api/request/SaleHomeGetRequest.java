/*
 * Builds a GET request for the sales-home action. Setters collect credentials, user and project
 * IDs and an optional time range. check() rejects the request when any of its five required fields
 * is blank, and getTextParam() turns the fields into the query map the caller sends. The action
 * name comes from serverUrl, which getServerUrl() splices into a fixed URL template. Extra entries
 * added through putTextParam() share the map with the fixed keys.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.SaleHomeGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SaleHomeGetRequest implements JobnewRequest<SaleHomeGetResponse> {
	
	private String serverUrl;
	private String userName;
	private String userPwd;
	private String userId;
	private String projectId;
	
	private String startTime;
	private String endTime;
	
	
	
	/**
	 * Created lazily by putTextParam or getTextParam and returned directly, so changes a caller
	 * makes to the returned map stay in this request.
	 */
	private Map<String,String> params;
	
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		// Only ${SALE_HOME} is replaced and {DOMAIN} stays literal, so serverUrl "X" gives a URL
		// ending "ActionModel=X". serverUrl must be set first, because String.replace throws
		// NullPointerException for a null replacement.
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=${SALE_HOME}".replace("${SALE_HOME}",serverUrl);
	}
	
	public void setServerUrl(String url){
		serverUrl = url;
	}

	public Class<SaleHomeGetResponse> getResponseClass() {
		return SaleHomeGetResponse.class;
	}

	public long getTimestamp() {
		return 0;
	}

	public void setTimestamp(long timestamp) {
		
	}

	public void check() throws ApiRuleException {
		if(StringUtils.isBlank(serverUrl)){
            throw new ApiRuleException(false,"参数异常！");
        }
		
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
	
	public Map<String,String> getTextParam(){
		if(params==null){
			params = new HashMap<String,String>();
		}
		// The fixed keys are written after any putTextParam entries, so they overwrite extras of
		// the same name. startTime and endTime go in unchanged, even when null.
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);
		params.put("YH_YHID", userId);
		params.put("WY_WYID", projectId);
		params.put("StartTime", startTime);
		params.put("EndTime", endTime);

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
