/*
 * Describes one customer in a follow-up plan: the customer's id, name, level, sex and phone, how
 * they were followed up, the planned way and date, the visit date and the last follow-up date.
 * fastjson maps customer fields from KH_ keys and plan fields from GZ_ keys. All values are plain
 * strings with no parsing.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 客户跟踪计划
 * 
 */
public class CustomerTrack implements Serializable {

	/**
	 * Pins the Java serialization identity across compatible field changes.
	 */
	private static final long serialVersionUID = -533446135244924212L;

	/**
	 * 客户id
	 */
	@JSONField(name = "KH_KHID")
	private String customerId;

	/**
	 * 客户姓名
	 */
	@JSONField(name = "KH_KHMC")
	private String customerName;

	/**
	 * 客户等级
	 */
	@JSONField(name = "KH_KHDJ")
	private String customerLevel;

	/**
	 * 性别
	 */
	@JSONField(name = "KH_KHXB")
	private String sex;

	/**
	 * 电话
	 */
	@JSONField(name = "KH_KHDH")
	private String phone;

	/**
	 * 跟踪方式
	 */
	@JSONField(name = "GZ_GZFS")
	private String trackType;

	/**
	 * 计划跟踪方式
	 */
	@JSONField(name = "GZ_JHFS")
	private String planTrackType;

	/**
	 * 计划跟踪日期
	 */
	@JSONField(name = "GZ_GZRQ")
	private String planTrack;

	/**
	 * 来访日期
	 */
	@JSONField(name = "KH_LFRQ")
	private String visited;

	/**
	 * 上次跟踪日期
	 */
	@JSONField(name = "KH_ZHGZRQ")
	private String lastVisited;

	/**
	 * customerId from KH_KHID is the only customer id among the customer models in this package.
	 */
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

	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTrackType() {
		return trackType;
	}

	public void setTrackType(String trackType) {
		this.trackType = trackType;
	}

	public String getPlanTrackType() {
		return planTrackType;
	}

	public void setPlanTrackType(String planTrackType) {
		this.planTrackType = planTrackType;
	}

	/**
	 * planTrack is the planned date from GZ_GZRQ and planTrackType its way from GZ_JHFS.
	 * trackType, from GZ_GZFS, is a separate value, so the three keys must not be mixed when
	 * editing the mappings.
	 */
	public String getPlanTrack() {
		return planTrack;
	}

	public void setPlanTrack(String planTrack) {
		this.planTrack = planTrack;
	}

	public String getVisited() {
		return visited;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	public String getLastVisited() {
		return lastVisited;
	}

	public void setLastVisited(String lastVisited) {
		this.lastVisited = lastVisited;
	}

}
