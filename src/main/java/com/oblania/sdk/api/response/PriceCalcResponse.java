/*
 * Binds the ResultData object of a price calculation reply to a single PriceCalcTotal, which stays
 * null when the key is absent because no default is assigned.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.PriceCalcTotal;

public class PriceCalcResponse  extends JobnewResponse {

	
	private static final long serialVersionUID = 7899182936739049235L;
	
	@JSONField(name="ResultData")
	private PriceCalcTotal resultData;

	public PriceCalcTotal getResultData() {
		return resultData;
	}

	public void setResultData(PriceCalcTotal resultData) {
		this.resultData = resultData;
	}
	
	
	
}
