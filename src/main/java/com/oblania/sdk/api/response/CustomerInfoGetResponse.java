/*
 * Binds the ResultData object of a reply to a single CustomerInfo.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.CustomerInfo;

public class CustomerInfoGetResponse extends JobnewResponse {

	private static final long serialVersionUID = 8374587501442241725L;
	
	/**
	 * Preset to an empty CustomerInfo so callers get a non-null object when ResultData is missing;
	 * a setter call can still store null.
	 */
	@JSONField(name="ResultData")
	private CustomerInfo resultData=new CustomerInfo();
	public CustomerInfo getResultData() {
		return resultData;
	}
	public void setResultData(CustomerInfo resultData) {
		this.resultData = resultData;
	}
	

}
