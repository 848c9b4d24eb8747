/*
 * Holds one further contact of a customer: name, phone and ID number, under the same KH_ keys that
 * CustomerInfo uses for the main customer. CustomerInfo keeps a list of these in its KH_LXRARRY
 * array.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 其他联系人
 * 
 */
public class OtherCustomerConditon implements Serializable {

	private static final long serialVersionUID = -3470532647126757975L;

	/**
	 * 姓名
	 */
	@JSONField(name = "KH_KHMC")
	private String customerName;

	/**
	 * 电话
	 */
	@JSONField(name = "KH_KHDH")
	private String customerPhone;

	/**
	 * 证件号码
	 */
	@JSONField(name = "KH_ZJHM")
	private String idcard;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

}
