/*
 * Holds a list of CustomerTrack records for a reply.
 */
package com.oblania.sdk.api.response;

import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.CustomerTrack;

import java.util.List;

public class CustomerTrackGetResponse extends JobnewResponse{
	
	private static final long serialVersionUID = -721187580060192423L;
	private List<CustomerTrack> resultData;

	public List<CustomerTrack> getResultData() {
		return resultData;
	}

	public void setResultData(List<CustomerTrack> resultData) {
		this.resultData = resultData;
	}
	
}
