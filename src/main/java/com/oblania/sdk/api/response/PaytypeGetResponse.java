/*
 * Binds the ResultData array of a reply to Combobox items.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class PaytypeGetResponse  extends JobnewResponse{
	
	private static final long serialVersionUID = 4756477322283164417L;
	
	/**
	 * Starts as an empty ArrayList, so callers get an empty list, not null, when ResultData is
	 * missing; the getter returns the live list.
	 */
	@JSONField(name="ResultData")
	private List<Combobox> resultData=new ArrayList<Combobox>();

	public List<Combobox> getResultData() {
		return resultData;
	}

	public void setResultData(List<Combobox> resultData) {
		this.resultData = resultData;
	}
	

}
