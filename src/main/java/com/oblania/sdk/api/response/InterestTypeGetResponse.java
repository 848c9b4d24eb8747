/*
 * Binds the ResultData array of a reply to a list of InterestType entries.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.InterestType;

import java.util.ArrayList;
import java.util.List;

public class InterestTypeGetResponse  extends JobnewResponse {

	
	private static final long serialVersionUID = -2565488358569001735L;
	
	/**
	 * Defaults to empty rather than null, so callers can iterate getResultData even when the reply
	 * omits ResultData, unless setResultData stored null.
	 */
	@JSONField(name="ResultData")
	private List<InterestType> resultData=new ArrayList<InterestType>();

	public List<InterestType> getResultData() {
		return resultData;
	}

	public void setResultData(List<InterestType> resultData) {
		this.resultData = resultData;
	}
	
	
}
