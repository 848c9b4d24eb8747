/*
 * Binds the ResultData array of a reply to a list of CustomerValidate results.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.CustomerValidate;

import java.util.ArrayList;
import java.util.List;

public class CustomerValidateResponse  extends JobnewResponse {

	private static final long serialVersionUID = 3076892244668468567L;
	
	/**
	 * Starts as an empty ArrayList, so a missing ResultData yields an empty list; the getter
	 * returns this same list, so caller changes affect the response.
	 */
	@JSONField(name="ResultData")
	private List<CustomerValidate> resultData=new ArrayList<CustomerValidate>();

	public List<CustomerValidate> getResultData() {
		return resultData;
	}

	public void setResultData(List<CustomerValidate> resultData) {
		this.resultData = resultData;
	}
	
}
