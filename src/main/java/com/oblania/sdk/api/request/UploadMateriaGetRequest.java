/*
 * Builds a GET request for the GetKHSCZLFWXX action. Callers set a user name, a password and an
 * optional key. getTextParam() sends the credentials as UserName and UserPwd and the key as
 * YH_YHMC, with an empty string in place of a blank key.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.UploadMaterialGetResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadMateriaGetRequest implements JobnewRequest<UploadMaterialGetResponse> {
	


	private String username;
	
	private String password;
	
	/**
	 * Sent as the YH_YHMC parameter and may be left unset.
	 */
	private String key;
	private Map<String,String> params;

	
	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetKHSCZLFWXX";
	}

	@Override
	public Class<UploadMaterialGetResponse> getResponseClass() {
		return UploadMaterialGetResponse.class;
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

	}

	@Override
	public void putTextParam(String key, String value) {

	}

	@Override
	public Map<String, String> getTextParam() {
		// The map is created once and then reused, so repeated calls return the same instance.
		if(params==null){
			params = new HashMap<String,String>();
		}
		// The credentials are copied as set, including null.
		params.put("UserName", username);
		params.put("UserPwd", password);
		// YH_YHMC is always present: a non-blank key such as "abc" is sent as is, and anything
		// else becomes "".
		if(StringUtils.isNotBlank(key)){
			params.put("YH_YHMC",key);
		}else{
			params.put("YH_YHMC","");
		}


		return this.params;
	}


	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
