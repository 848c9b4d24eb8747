/*
 * Serializable holder for the inputs of a house price calculation: overall discount, deposit, and
 * for the bank loan and the public loan each a term, rate, type, amount and discount. Every value
 * is kept as a String and nothing here computes; any parsing is left to the code that reads it.
 */
package com.velnono.app.activiy.sale.customer;

import java.io.Serializable;

/**
 * 计算价格
 */
public class CalcPrice implements Serializable {
	/**
	 * An explicit serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2549989757989111105L;

	/**
	 * The discount fields default to "100" and the amount fields to "0", so a fresh instance holds
	 * numeric text there, while the year, rate and type fields start empty.
	 */
	private String discount = "100";//房屋总折扣（不含贷款）
	private String price = "0";//定金  
	private String bankYear = "";
	private String bankRate = "";
	
	private String bankPrice = "0";
	private String bankType = "";
	private String publicYear="";
	private String publicRate="";
	private String publicType="";
	private String publicPrice="0";
	
	private String bankDiscount= "100";
	private String publicDiscount = "100";
	
	

	public String getBankDiscount() {
		return bankDiscount;
	}



	public void setBankDiscount(String bankDiscount) {
		this.bankDiscount = bankDiscount;
	}



	public String getPublicDiscount() {
		return publicDiscount;
	}



	public void setPublicDiscount(String publicDiscount) {
		this.publicDiscount = publicDiscount;
	}



	public String getBankYear() {
		return bankYear;
	}



	public void setBankYear(String bankYear) {
		this.bankYear = bankYear;
	}



	public String getBankRate() {
		return bankRate;
	}



	public void setBankRate(String bankRate) {
		this.bankRate = bankRate;
	}



	public String getBankPrice() {
		return bankPrice;
	}



	public void setBankPrice(String bankPrice) {
		this.bankPrice = bankPrice;
	}



	public String getBankType() {
		return bankType;
	}



	public void setBankType(String bankType) {
		this.bankType = bankType;
	}



	public String getPublicYear() {
		return publicYear;
	}



	public void setPublicYear(String publicYear) {
		this.publicYear = publicYear;
	}



	public String getPublicRate() {
		return publicRate;
	}



	public void setPublicRate(String publicRate) {
		this.publicRate = publicRate;
	}



	public String getPublicType() {
		return publicType;
	}



	public void setPublicType(String publicType) {
		this.publicType = publicType;
	}



	public String getPublicPrice() {
		return publicPrice;
	}



	public void setPublicPrice(String publicPrice) {
		this.publicPrice = publicPrice;
	}



	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	
}
