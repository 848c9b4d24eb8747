/*
 * Builds a GET request for the TJKH_GZJHXX action, which updates a customer's tracking plan.
 * check() requires the user name, password, customer ID and the isEffective flag; the track date,
 * track type and salesperson ID are optional. getTextParam() writes all seven values into one
 * lazily created map. Each optional field that is blank is sent as an empty string, while
 * isEffective is sent exactly as set.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.TrackPlanUpdateResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TrackPlanUpdateRequest implements JobnewRequest<TrackPlanUpdateResponse> {
	
	private String customerId;
	private String trackDate;
	private String trackType;
	private String isEffective;
	private String saleId;
	
	private String userName;
	private String userPwd;
	
	private Map<String,String> params;
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=TJKH_GZJHXX";
	}
	

	public Class<TrackPlanUpdateResponse> getResponseClass() {
		return TrackPlanUpdateResponse.class;
	}

	public long getTimestamp() {
		return 0;
	}

	public void setTimestamp(long timestamp) {
		
	}

	/**
	 * Fails on the first blank field, in the order user name, password, customer ID, isEffective,
	 * and every failure carries the same message.
	 */
	public void check() throws ApiRuleException {

		 if(StringUtils.isBlank(userName)){
	            throw new ApiRuleException(false,"参数异常！");
	        }
			
			if(StringUtils.isBlank(userPwd)){
	            throw new ApiRuleException(false,"参数异常！");
	        }
			
			if(StringUtils.isBlank(customerId)){
	            throw new ApiRuleException(false,"参数异常！");
	        }
			
			if(StringUtils.isBlank(isEffective)){
	            throw new ApiRuleException(false,"参数异常！");
	        }
	}

	/**
	 * Entries added here share the map with the fixed keys. getTextParam writes those keys later,
	 * so it overwrites an entry here on a name clash.
	 */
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
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);
		// The required fields are copied without normalising, so only a prior check() call
		// guarantees they are non-blank.
		params.put("KH_KHID", customerId);
		// Example: a blank trackDate and a trackType of "phone" give KH_GZRQ "" and KH_GZFS
		// "phone".
		if(StringUtils.isBlank(trackDate)){
			params.put("KH_GZRQ", "");
		}else{
			params.put("KH_GZRQ", trackDate);
		}
		
		if(StringUtils.isBlank(trackType)){
			params.put("KH_GZFS", "");
		}else{
			params.put("KH_GZFS", trackType);
		}
		
		// isEffective is copied as set, unlike the optional fields around it.
		params.put("GZ_SFSX", isEffective);
		// The salesperson ID is sent under XSY_XSYID, or "" when it is blank.
		if(StringUtils.isBlank(saleId)){
			params.put("XSY_XSYID", "");
		}else{
			params.put("XSY_XSYID", saleId);
		}

		return this.params;
	}
	
	

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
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

	public String getTrackDate() {
		return trackDate;
	}

	public void setTrackDate(String trackDate) {
		this.trackDate = trackDate;
	}

	public String getTrackType() {
		return trackType;
	}

	public void setTrackType(String trackType) {
		this.trackType = trackType;
	}

	public String getIsEffective() {
		return isEffective;
	}

	public void setIsEffective(String isEffective) {
		this.isEffective = isEffective;
	}

}
