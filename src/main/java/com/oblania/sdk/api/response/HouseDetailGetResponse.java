/*
 * Binds the ResultData object of a reply to a single House; the field has no initializer, so it is
 * null when the key is missing.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.House;

public class HouseDetailGetResponse  extends JobnewResponse {
	
	
	private static final long serialVersionUID = 5433056471555423611L;
	
	@JSONField(name="ResultData")
	private House resultData;
	
	public House getResultData() {
		return resultData;
	}
	
	public void setResultData(House resultData) {
		this.resultData = resultData;
	}

}
