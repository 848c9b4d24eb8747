/*
 * Customer search result whose ResultData array is bound into a list of Customer.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchGetResponse extends JobnewResponse {

	private static final long serialVersionUID = 6019464427810932475L;

	/**
	 * The list starts empty, so a response without ResultData gives an empty list rather than
	 * null.
	 */
	@JSONField(name="ResultData")
	private List<Customer> resultData=new ArrayList<Customer>();

	public List<Customer> getResultData() {
		return resultData;
	}

	public void setResultData(List<Customer> resultData) {
		this.resultData = resultData;
	}
}
