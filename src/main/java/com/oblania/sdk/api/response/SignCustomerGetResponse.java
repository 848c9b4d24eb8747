/*
 * Binds the ResultData array of a reply to SignCustomer entries, the same item type that
 * ExpireCustomerGetResponse returns.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.SignCustomer;

import java.util.ArrayList;
import java.util.List;

public class SignCustomerGetResponse  extends JobnewResponse {
	
	private static final long serialVersionUID = -8474254013554185015L;
	
	/**
	 * Starts empty, so omitting ResultData yields an empty list; the getter exposes the live list,
	 * not a copy.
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
