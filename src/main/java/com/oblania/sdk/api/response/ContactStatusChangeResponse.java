/*
 * Holds the boolean ResultData of a contact status change reply; it defaults to false, so a reply
 * lacking the key reads as false rather than null.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class ContactStatusChangeResponse extends JobnewResponse{
	
	private static final long serialVersionUID = -8903771030942715858L;
	
	@JSONField(name="ResultData")
	private Boolean resultData=false;

	public Boolean getResultData() {
		return resultData;
	}

	public void setResultData(Boolean resultData) {
		this.resultData = resultData;
	}
}
