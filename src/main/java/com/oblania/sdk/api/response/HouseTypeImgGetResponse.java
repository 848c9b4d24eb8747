/*
 * Binds the ResultData array of a reply to HouseTypeImg items, exposed through getData and setData
 * even though the JSON key is ResultData.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.HouseTypeImg;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeImgGetResponse extends JobnewResponse {

	
	private static final long serialVersionUID = 5965653528142853652L;
	
	/**
	 * Starts empty, so a missing key yields an empty list.
	 */
	@JSONField(name="ResultData")
	private List<HouseTypeImg> data=new ArrayList<HouseTypeImg>();

	public List<HouseTypeImg> getData() {
		return data;
	}

	public void setData(List<HouseTypeImg> data) {
		this.data = data;
	}
}
