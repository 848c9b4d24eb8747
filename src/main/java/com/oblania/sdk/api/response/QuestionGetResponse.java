/*
 * Binds the ResultData object of a reply to one Question instance; with no initializer, the getter
 * returns null if the reply omits ResultData.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.Question;

public class QuestionGetResponse extends JobnewResponse{

	

	private static final long serialVersionUID = -8333152078508653037L;
	
	@JSONField(name="ResultData")
	private Question resultData;

	public Question getResultData() {
		return resultData;
	}

	public void setResultData(Question resultData) {
		this.resultData = resultData;
	}
	
}
