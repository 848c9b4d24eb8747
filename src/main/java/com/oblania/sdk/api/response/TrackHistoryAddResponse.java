/*
 * Holds the boolean ResultData of a track history add reply; it defaults to false, so a reply
 * without that key reads as false, not null, unless a setter stores null.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;

public class TrackHistoryAddResponse extends JobnewResponse{
	
	
	private static final long serialVersionUID = -2014203711447751805L;
	
	@JSONField(name="ResultData")
	private Boolean resultData=false;

	public Boolean getResultData() {
		return resultData;
	}

	public void setResultData(Boolean resultData) {
		this.resultData = resultData;
	}
}
