/*
 * Builds a GET request for the TJKH_GZXX action, which records a customer visit. Setters collect
 * credentials plus the customer ID, visit type, visit content and customer name, and
 * getTextParam() maps them onto the server's field names. Fields are copied as set, so a field
 * left null goes into the map as null.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.TrackHistoryAddResponse;

import java.util.HashMap;
import java.util.Map;

public class TrackHistoryAddRequest implements JobnewRequest<TrackHistoryAddResponse> {
	
	
	private String customerId; // 意向客户ID
	private String visitedType; // 来访方式
	private String content; // 来访内容
	private String customerName; // 客户姓名
	private String userName;
	private String userPwd;
	
	/**
	 * Created lazily on the first getTextParam call and reused afterwards, so the returned map is
	 * this request's own state.
	 */
	private Map<String,String> params;
	
	
	public Method getMethod() {
		return Method.GET;
	}

	public String getServerUrl() {
		return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=TJKH_GZXX";
	}
	

	public Class<TrackHistoryAddResponse> getResponseClass() {
		return TrackHistoryAddResponse.class;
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
	
	public Map<String,String> getTextParam(){
		if(params==null){
			params = new HashMap<String,String>();
		}
		// The keys are server field names: UserName and UserPwd carry the credentials, KH_KHID the
		// customer ID, KG_LFFS the visit type, KG_LFNR the content and KG_LFXM the customer name.
		params.put("UserName", userName);
		params.put("UserPwd", userPwd);
		params.put("KH_KHID", customerId);
		params.put("KG_LFFS", visitedType);
		params.put("KG_LFNR", content);
		params.put("KG_LFXM", customerName);
		// KG_BZ is always sent as an empty string, since no setter feeds it.
		params.put("KG_BZ", "");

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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
	public String getVisitedType() {
		return visitedType;
	}

	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

}
