/*
 * Describes a signed customer's record for JSON exchange through sixteen string fields, each bound
 * to the key in its annotation. Dates, amounts, the sex and the contact flag are all held as text,
 * so formatting and parsing stay with the caller and no field is validated. Only price has a
 * default; every other field stays null until it is set or parsed, and fastjson by default leaves
 * null fields out of the written JSON.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 客户实体
 * 
 */
public class SignCustomer implements Serializable {

	private static final long serialVersionUID = 8749730324437080397L;

	@JSONField(name = "HT_HTID")
	private String pactId;
	/**
	 * Starting as an empty string means getPrice returns non-null on a new object and the key is
	 * still written when no price was set; setPrice(null) removes that guarantee.
	 */
	@JSONField(name = "MX_JE")
	private String price = "";
	@JSONField(name = "KX_KXMC")
	private String money;
	@JSONField(name = "KH_KHXB")
	private String customerSex;
	@JSONField(name = "FW_FWBH")
	private String houseId;
	@JSONField(name = "HT_DH")
	private String mobile;
	/**
	 * planDate and buyDate are plain strings, so their format depends on what the producer sends
	 * and is never checked here.
	 */
	@JSONField(name = "HT_JHQYRQ")
	private String planDate;
	/**
	 * pactCustomerName is separate from customerName and mapped to a different key, so the two
	 * values can differ and nothing here keeps them in step.
	 */
	@JSONField(name = "HT_MSR")
	private String pactCustomerName;
	@JSONField(name = "HT_RGRQ")
	private String buyDate;
	@JSONField(name = "HT_XSYMC")
	private String saleName;
	@JSONField(name = "LZ_LZMC")
	private String houseName;
	@JSONField(name = "WY_WYID")
	private String projectId;
	@JSONField(name = "WY_WYMC")
	private String projectName;
	@JSONField(name = "KH_KHID")
	private String customerId;
	@JSONField(name = "KH_KHMC")
	private String customerName;
	/**
	 * isContact is a String flag rather than a boolean, so comparisons must match the exact text
	 * received.
	 */
	@JSONField(name = "LX_SFLX")
	private String isContact;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPactId() {
		return pactId;
	}

	public void setPactId(String pactId) {
		this.pactId = pactId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCustomerSex() {
		return customerSex;
	}

	public void setCustomerSex(String customerSex) {
		this.customerSex = customerSex;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getPactCustomerName() {
		return pactCustomerName;
	}

	public void setPactCustomerName(String pactCustomerName) {
		this.pactCustomerName = pactCustomerName;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getIsContact() {
		return isContact;
	}

	public void setIsContact(String isContact) {
		this.isContact = isContact;
	}

}
