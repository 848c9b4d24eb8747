/*
 * Binds the ResultData array of a reply to a list of InterestRate entries.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.InterestRate;

import java.util.ArrayList;
import java.util.List;

public class InterestRateGetResponse extends JobnewResponse {

	private static final long serialVersionUID = -6584741462719907649L;
	
	/**
	 * Initialized to an empty ArrayList, so when ResultData is missing the getter returns an empty
	 * list, and the same instance comes back on every call.
	 */
	@JSONField(name="ResultData")
	private List<InterestRate> resultData=new ArrayList<InterestRate>();

	public List<InterestRate> getResultData() {
		return resultData;
	}

	public void setResultData(List<InterestRate> resultData) {
		this.resultData = resultData;
	}
	
	
}
