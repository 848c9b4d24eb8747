/*
 * Holds the boolean ResultData of a reply.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class TrackPlanUpdateResponse  extends JobnewResponse {
	
	private static final long serialVersionUID = 5199185755338334490L;
	
	/**
	 * No default, so it is null when the key is absent; unboxing it to a boolean would then throw
	 * a NullPointerException.
	 */
	@JSONField(name="ResultData")
	private Boolean resultData;

	public Boolean getResultData() {
		return resultData;
	}

	public void setResultData(Boolean resultData) {
		this.resultData = resultData;
	}
	

}
