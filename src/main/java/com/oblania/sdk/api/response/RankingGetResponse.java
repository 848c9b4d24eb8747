/*
 * Binds the ResultData array of a reply to a list of Combobox entries.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class RankingGetResponse extends JobnewResponse {

	
	private static final long serialVersionUID = -370109809145469815L;
	
	/**
	 * Initialized empty, so a missing ResultData yields an empty list; getResultData returns this
	 * instance itself, so changes made through it alter the response.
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
