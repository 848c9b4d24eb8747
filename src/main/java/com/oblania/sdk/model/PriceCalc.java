/*
 * Represents one row of a repayment schedule, with an Integer period and six Double amounts bound
 * to the JSON keys in the annotations. Rows are grouped in the nested lists of PriceCalcTotal's
 * result data; this class does no arithmetic and keeps whatever numbers it is given.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 还款实体
 * 
 */
public class PriceCalc implements Serializable {

	private static final long serialVersionUID = -5271656934250077515L;

	/**
	 * None of the boxed fields has a default, so any of them may be null after parsing, and
	 * unboxing a null one throws NullPointerException.
	 */
	@JSONField(name = "SJ_QC")
	private Integer year;
	@JSONField(name = "SJ_CHBX")
	private Double price;
	@JSONField(name = "SJ_CHLX")
	private Double interest;
	@JSONField(name = "SJ_CHBJ")
	private Double money;
	@JSONField(name = "SJ_SYBJ")
	private Double remainMoney;
	@JSONField(name = "SJ_SDJE")
	private Double businessMoney;
	@JSONField(name = "SJ_GJJJE")
	private Double publicMoney;

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getInterest() {
		return interest;
	}

	public void setInterest(Double interest) {
		this.interest = interest;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Double getRemainMoney() {
		return remainMoney;
	}

	public void setRemainMoney(Double remainMoney) {
		this.remainMoney = remainMoney;
	}

	public Double getBusinessMoney() {
		return businessMoney;
	}

	public void setBusinessMoney(Double businessMoney) {
		this.businessMoney = businessMoney;
	}

	public Double getPublicMoney() {
		return publicMoney;
	}

	public void setPublicMoney(Double publicMoney) {
		this.publicMoney = publicMoney;
	}

}
