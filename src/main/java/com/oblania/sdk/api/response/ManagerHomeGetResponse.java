/*
 * Binds the ResultData array of a reply to generic Combobox entries, the same item type several
 * other responses here reuse.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class ManagerHomeGetResponse  extends JobnewResponse{

	
	private static final long serialVersionUID = 3164230804552129958L;
	
	/**
	 * Empty by default, so an omitted ResultData reads as an empty list.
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
