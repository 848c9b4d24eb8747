/*
 * Binds the ResultData array of a reply to UploadMaterial items, exposed as the Java property
 * data.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.UploadMaterial;

import java.util.ArrayList;
import java.util.List;

public class UploadMaterialGetResponse extends JobnewResponse {
	
	
	private static final long serialVersionUID = -3635761149644688978L;
	
	/**
	 * Initialized empty, so a missing ResultData yields an empty list; the getter returns this
	 * same list.
	 */
	@JSONField(name="ResultData")
	private List<UploadMaterial> data=new ArrayList<UploadMaterial>();

	public List<UploadMaterial> getData() {
		return data;
	}

	public void setData(List<UploadMaterial> data) {
		this.data = data;
	}
	

}
