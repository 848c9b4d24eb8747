/*
 * Holds the result of checking a visitor: the customer's name, the salesperson and their group,
 * the first-contact type and the last visit date. fastjson reads them as strings from KH_ and XSY_
 * keys.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 访客验证结果
 * 
 */
public class CustomerValidate implements Serializable {

	private static final long serialVersionUID = -2155044242747779381L;

	/**
	 * 客户姓名
	 */
	@JSONField(name = "KH_KHMC")
	private String customerName;

	/**
	 * 销售员
	 */
	@JSONField(name = "XSY_XSYMC")
	private String saleName;

	/**
	 * 首接类型
	 */
	@JSONField(name = "KH_LFFS")
	private String visitedType;

	/**
	 * 上次来访日期
	 */
	@JSONField(name = "KH_ZHLFRQ")
	private String visited;

	/**
	 * 销售员组别
	 */
	@JSONField(name = "XSY_XSZB")
	private String group;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getVisitedType() {
		return visitedType;
	}

	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}

	/**
	 * visited maps KH_ZHLFRQ, the last visit date. That is not KH_LFRQ, which CustomerTrack uses
	 * for its visit date.
	 */
	public String getVisited() {
		return visited;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

}
