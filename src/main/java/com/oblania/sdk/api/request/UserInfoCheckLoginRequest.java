/*
 * Builds a GET request for the CheckLoginUserInfo action, which takes only a user name and a
 * password. check() rejects the request if either is blank. getTextParam() puts both into a lazily
 * created map under UserName and UserPwd, alongside any extras added through putTextParam().
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.UserInfoCheckLoginResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCheckLoginRequest implements JobnewRequest<UserInfoCheckLoginResponse> {
	
	
	private String userName;
	private String userPwd;
	
	private Map<String,String> params;
	
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=CheckLoginUserInfo";
	}
	

	public Class<UserInfoCheckLoginResponse> getResponseClass() {
		return UserInfoCheckLoginResponse.class;
	}

	public long getTimestamp() {
		return 0;
	}

	public void setTimestamp(long timestamp) {
		
	}

	/**
	 * The user name is checked before the password, and both failures carry the same message.
	 */
	public void check() throws ApiRuleException {

		
		if(StringUtils.isBlank(userName)){
            throw new ApiRuleException(false,"参数异常！");
        }
		
		if(StringUtils.isBlank(userPwd)){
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
		// These two keys are written last, so they override extras of the same name, and the same
		// map is returned on each call.
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);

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

}
