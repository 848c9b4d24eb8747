/*
 * Holds one customer's name, sex, birth date, purchase status, interest level and phone, plus a
 * list-selection flag kept only on the client. fastjson binds each value to the KH_ key in its
 * @JSONField. All values stay strings exactly as received, and nothing here parses or checks the
 * date or phone.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 客户生日
 * 
 */
public class CustomerBirth implements Serializable {

	/**
	 * Pins the Java serialization identity, so stored instances still read back after compatible
	 * changes to the fields.
	 */
	private static final long serialVersionUID = -3696924657747961324L;

	/**
	 * 客户姓名
	 */
	@JSONField(name = "KH_KHMC")
	private String customerName;

	/**
	 * 性别
	 */
	@JSONField(name = "KH_KHXB")
	private String customerSex;

	/**
	 * 生日
	 */
	@JSONField(name = "KH_CSRQ")
	private String customerBirth;

	/**
	 * 购房状态
	 */
	@JSONField(name = "KH_GFZT")
	private String status;

	/**
	 * 意向程度
	 */
	@JSONField(name = "KH_YXCD")
	private String like;

	/**
	 * 电话
	 */
	@JSONField(name = "KH_KHDH")
	private String mobile;

	/**
	 * 列表中是否勾选，本地状态
	 */
	@JSONField(serialize = false)
	private boolean checked;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerSex() {
		return customerSex;
	}

	public void setCustomerSex(String customerSex) {
		this.customerSex = customerSex;
	}

	public String getCustomerBirth() {
		return customerBirth;
	}

	public void setCustomerBirth(String customerBirth) {
		this.customerBirth = customerBirth;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * checked is left out of JSON output. It is not transient, so Java serialization still writes
	 * it. It starts false on each new instance.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
