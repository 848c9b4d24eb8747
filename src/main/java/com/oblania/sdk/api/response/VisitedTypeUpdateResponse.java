/*
 * Holds the boolean ResultData of a visited type update reply; it starts as false, so an omitted
 * key reads as false rather than null.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class VisitedTypeUpdateResponse  extends JobnewResponse{

	private static final long serialVersionUID = 7379165819315668L;
	
	@JSONField(name="ResultData")
	private Boolean resultData=false;

	public Boolean getResultData() {
		return resultData;
	}

	public void setResultData(Boolean resultData) {
		this.resultData = resultData;
	}
	
}
