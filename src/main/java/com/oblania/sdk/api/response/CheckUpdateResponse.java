/*
 * Carries an API reply whose ResultData JSON value is bound by fastjson as a plain string; it
 * stays null when the key is absent.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class CheckUpdateResponse extends JobnewResponse {

	
	private static final long serialVersionUID = 5327255134844617950L;
	
	@JSONField(name="ResultData")
	private String resultData;

	public String getResultData() {
		return resultData;
	}

	public void setResultData(String resultData) {
		this.resultData = resultData;
	}

	
	
	
	
}
