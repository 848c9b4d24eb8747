/*
 * Binds the ResultData array of a reply to a list of Combobox items, exposed under the property
 * name data rather than resultData.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class ComboboxGetResponse extends JobnewResponse {

	
	
	private static final long serialVersionUID = 402311358620531256L;
	
	/**
	 * Starts empty, so a reply without ResultData yields an empty list, not null.
	 */
	@JSONField(name="ResultData")
	private List<Combobox> data=new ArrayList<Combobox>();
	
	public List<Combobox> getData() {
		return data;
	}
	public void setData(List<Combobox> data) {
		this.data = data;
	}
	
}
