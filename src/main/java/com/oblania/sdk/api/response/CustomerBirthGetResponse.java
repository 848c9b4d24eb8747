/*
 * Binds the ResultData array of a reply to a list of CustomerBirth entries.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.CustomerBirth;

import java.util.List;

public class CustomerBirthGetResponse extends JobnewResponse {

	private static final long serialVersionUID = 5643778380671011041L;

	/**
	 * No initializer, so when ResultData is absent the getter returns null rather than an empty
	 * list.
	 */
	@JSONField(name="ResultData")
	private List<CustomerBirth> resultData;
	
	public List<CustomerBirth> getResultData() {
		return resultData;
	}

	public void setResultData(List<CustomerBirth> resultData) {
		this.resultData = resultData;
	}
}
