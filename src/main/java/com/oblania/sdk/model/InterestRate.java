/*
 * Carries one loan rate row for JSON, pairing a type id and name with a flag, a term and the rate
 * itself. Every field except the rate is kept as text, so comparisons and arithmetic on them need
 * parsing by the caller.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 利率实体
 * 
 */
public class InterestRate implements Serializable {

	private static final long serialVersionUID = 7433915729097731270L;

	@JSONField(name = "DK_FLBH")
	private String interestTypeId;
	@JSONField(name = "DK_FLMC")
	private String interestTypeName;
	@JSONField(name = "DK_ISGJJ")
	private String isPublic;
	@JSONField(name = "DK_NX")
	private String year;
	/**
	 * Starts at 0, so a rate missing from the input reads as zero rather than null; setRate(null)
	 * still stores null.
	 */
	@JSONField(name = "DK_NLV")
	private Double rate = 0d;

	public String getInterestTypeId() {
		return interestTypeId;
	}

	public void setInterestTypeId(String interestTypeId) {
		this.interestTypeId = interestTypeId;
	}

	public String getInterestTypeName() {
		return interestTypeName;
	}

	public void setInterestTypeName(String interestTypeName) {
		this.interestTypeName = interestTypeName;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

}
