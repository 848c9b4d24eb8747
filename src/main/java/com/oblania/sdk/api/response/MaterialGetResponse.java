/*
 * Binds the ResultData array to Combobox items under the Java property data; the annotation, not
 * the property name, ties it to the JSON key.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class MaterialGetResponse extends JobnewResponse {

	private static final long serialVersionUID = 8545678675048274849L;

	/**
	 * Stays an empty list when the key is absent.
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
