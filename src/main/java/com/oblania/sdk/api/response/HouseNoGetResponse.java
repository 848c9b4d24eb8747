/*
 * Binds the ResultData array of a reply to generic Combobox entries.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class HouseNoGetResponse extends JobnewResponse {

	
	private static final long serialVersionUID = 3447275437314817229L;
	
	/**
	 * Initialized empty, so a reply without ResultData still returns a usable list; setResultData
	 * replaces the reference and can store null.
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
