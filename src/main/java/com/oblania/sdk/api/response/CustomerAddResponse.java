/*
 * Response to saving a customer, in which fastjson binds the string in ResultData to customerId
 * alongside the inherited code and message.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class CustomerAddResponse extends JobnewResponse {

	private static final long serialVersionUID = -5412794137703384522L;

	/**
	 * 保存后的客户id
	 */
	@JSONField(name="ResultData")
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
