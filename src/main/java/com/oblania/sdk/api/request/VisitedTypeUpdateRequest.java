/*
 * Builds a GET request for the XSY_LDZLF action. Callers set credentials, a customer ID and a YHMC
 * value. getTextParam() copies all four into a lazily created map under UserName, UserPwd, KH_KHID
 * and YH_YHMC with no blank handling, so unset fields are sent as null values.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.VisitedTypeUpdateResponse;

import java.util.HashMap;
import java.util.Map;

public class VisitedTypeUpdateRequest implements JobnewRequest<VisitedTypeUpdateResponse> {
	
	private String customerId;
	private String YHMC;
	
	private String userName;
	private String userPwd;
	
	private Map<String,String> params;
	
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=XSY_LDZLF";
	}
	

	public Class<VisitedTypeUpdateResponse> getResponseClass() {
		return VisitedTypeUpdateResponse.class;
	}

	public long getTimestamp() {
		return 0;
	}

	public void setTimestamp(long timestamp) {
		
	}

	public void check() throws ApiRuleException {
	}

	public void putTextParam(String key, String value) {
	}
	
	/**
	 * Each call reuses the same map and rewrites the four keys, so the returned map holds the
	 * setter values as of the latest call.
	 */
	public Map<String,String> getTextParam(){
		if(params==null){
			params = new HashMap<String,String>();
		}
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);
		params.put("KH_KHID", customerId);
		params.put("YH_YHMC", YHMC);

		return this.params;
	}
	
	

	public String getYHMC() {
		return YHMC;
	}

	/**
	 * Assigns the field directly; the parameter is named yHMC, so it does not shadow YHMC.
	 */
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

}
