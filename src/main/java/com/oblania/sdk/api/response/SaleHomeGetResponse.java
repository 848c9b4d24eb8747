/*
 * Binds the ResultData array of a reply to a list of SaleHome items.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.SaleHome;

import java.util.ArrayList;
import java.util.List;

public class SaleHomeGetResponse  extends JobnewResponse {
	

	private static final long serialVersionUID = 7932871268090782920L;
	
	/**
	 * Empty by default, so a reply without ResultData gives an empty list instead of null;
	 * setResultData replaces the reference outright.
	 */
	@JSONField(name="ResultData")
	private List<SaleHome> resultData=new ArrayList<SaleHome>();

	public List<SaleHome> getResultData() {
		return resultData;
	}

	public void setResultData(List<SaleHome> resultData) {
		this.resultData = resultData;
	}
	
}
