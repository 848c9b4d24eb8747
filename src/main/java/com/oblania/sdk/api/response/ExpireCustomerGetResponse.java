/*
 * Binds the ResultData array of a reply to SignCustomer entries, the same model type that
 * SignCustomerGetResponse uses.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.SignCustomer;

import java.util.ArrayList;
import java.util.List;

public class ExpireCustomerGetResponse extends JobnewResponse {
	
	
	private static final long serialVersionUID = -2205904398418802314L;
	
	/**
	 * Empty by default, so a missing ResultData gives an empty list rather than null.
	 */
	@JSONField(name="ResultData")
	private List<SignCustomer> resultData=new ArrayList<SignCustomer>();

	public List<SignCustomer> getResultData() {
		return resultData;
	}

	public void setResultData(List<SignCustomer> resultData) {
		this.resultData = resultData;
	}
	
}
