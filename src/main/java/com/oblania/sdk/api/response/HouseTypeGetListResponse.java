/*
 * Binds the ResultData array of a reply to a list of HouseType items.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.HouseType;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeGetListResponse  extends JobnewResponse {
	
	private static final long serialVersionUID = -8721815118440961161L;
	
	/**
	 * Defaults to an empty list; getResultData hands back this exact instance, not a copy, so
	 * edits by callers persist in the response.
	 */
	@JSONField(name="ResultData")
	private List<HouseType> resultData=new ArrayList<HouseType>();

	public List<HouseType> getResultData() {
		return resultData;
	}

	public void setResultData(List<HouseType> resultData) {
		this.resultData = resultData;
	}
	

}
