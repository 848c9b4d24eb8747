/*
 * Wraps the summary of a repayment calculation together with its per-period detail: nine summary
 * values held as strings and a list of lists of PriceCalc rows. fastjson fills it from the JSON
 * keys in the annotations and reads the detail as an array of arrays. The summary values stay as
 * text, so callers parse them before doing arithmetic, and nothing here checks that they agree
 * with the detail rows.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  还款总实体
 * 
 */
public class PriceCalcTotal implements Serializable {

	private static final long serialVersionUID = 198490826154517259L;

	@JSONField(name = "QS")
	private String time;
	@JSONField(name = "YJHKE")
	private String avgPrice;
	@JSONField(name = "SYHKE")
	private String firstMonthPrice;
	@JSONField(name = "ZDKJE")
	private String totalLoans;
	@JSONField(name = "GJJJE")
	private String publicPrice;
	@JSONField(name = "SFKJE")
	private String firstPrice;
	@JSONField(name = "LX")
	private String interest;
	@JSONField(name = "SDJE")
	private String businessPrice;
	@JSONField(name = "ZHKJE")
	private String totalRepay;
	/**
	 * Each inner list is one group of PriceCalc rows; the outer list starts empty, so a response
	 * that lacks this key still yields an empty, non-null list.
	 */
	@JSONField(name = "SJMX")
	private List<List<PriceCalc>> resultData = new ArrayList<List<PriceCalc>>();

	public String getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getFirstMonthPrice() {
		return firstMonthPrice;
	}

	public void setFirstMonthPrice(String firstMonthPrice) {
		this.firstMonthPrice = firstMonthPrice;
	}

	public String getTotalLoans() {
		return totalLoans;
	}

	public void setTotalLoans(String totalLoans) {
		this.totalLoans = totalLoans;
	}

	public String getBusinessPrice() {
		return businessPrice;
	}

	public void setBusinessPrice(String businessPrice) {
		this.businessPrice = businessPrice;
	}

	public String getPublicPrice() {
		return publicPrice;
	}

	public void setPublicPrice(String publicPrice) {
		this.publicPrice = publicPrice;
	}

	public String getFirstPrice() {
		return firstPrice;
	}

	public void setFirstPrice(String firstPrice) {
		this.firstPrice = firstPrice;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTotalRepay() {
		return totalRepay;
	}

	public void setTotalRepay(String totalRepay) {
		this.totalRepay = totalRepay;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	/**
	 * Returns the live nested list, so changes made through it alter this object.
	 */
	public List<List<PriceCalc>> getResultData() {
		return resultData;
	}

	public void setResultData(List<List<PriceCalc>> resultData) {
		this.resultData = resultData;
	}

}
