/*
 * Binds the ResultData object of a reply to one CustomerTrackDetail, left null when the key is
 * absent because the field has no initializer.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.CustomerTrackDetail;

public class CustomerTrackDetailGetResponse extends JobnewResponse  {
	
	private static final long serialVersionUID = -6523353826884591094L;
	
	@JSONField(name="ResultData")
	private CustomerTrackDetail resultData;

	public CustomerTrackDetail getResultData() {
		return resultData;
	}

	public void setResultData(CustomerTrackDetail resultData) {
		this.resultData = resultData;
	}
	
}
