/*
 * Bundles a customer's follow-up details for JSON exchange: three strings and two counts at the
 * top level, plus two lists of nested records, each bound to the JSON key in its annotation. The
 * lists start empty, so code reading a freshly built or parsed object can iterate them without a
 * null check, unless a setter has been handed null.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户跟进实体
 * 
 */
public class CustomerTrackDetail implements Serializable {

	private static final long serialVersionUID = 2158102512842555429L;

	@JSONField(name = "KH_LFFS")
	private String firstVisitedType;
	@JSONField(name = "KH_LFRQ")
	private String firstVisitedTime;
	@JSONField(name = "FW_FWBH")
	private String houseId;
	/**
	 * Boxed Integer, so an absent count stays null; unboxing it into an int throws
	 * NullPointerException.
	 */
	@JSONField(name = "KH_DFJL")
	private Integer visitedCount;
	@JSONField(name = "KH_DHHF")
	private Integer mobileCount;
	/**
	 * The getter returns this same list, so adding to it changes the object directly.
	 */
	@JSONField(name = "GZ_GZJHARRY")
	private List<CustomerTrack> customerTrackList = new ArrayList<CustomerTrack>();
	/**
	 * Elements are read as TrackRecord because fastjson takes the element type from the field's
	 * generic type.
	 */
	@JSONField(name = "GZ_GZHFARRY")
	private List<TrackRecord> trackRecordList = new ArrayList<TrackRecord>();

	public String getFirstVisitedType() {
		return firstVisitedType;
	}

	public void setFirstVisitedType(String firstVisitedType) {
		this.firstVisitedType = firstVisitedType;
	}

	public String getFirstVisitedTime() {
		return firstVisitedTime;
	}

	public void setFirstVisitedTime(String firstVisitedTime) {
		this.firstVisitedTime = firstVisitedTime;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public Integer getVisitedCount() {
		return visitedCount;
	}

	public void setVisitedCount(Integer visitedCount) {
		this.visitedCount = visitedCount;
	}

	public Integer getMobileCount() {
		return mobileCount;
	}

	public void setMobileCount(Integer mobileCount) {
		this.mobileCount = mobileCount;
	}

	public List<CustomerTrack> getCustomerTrackList() {
		return customerTrackList;
	}

	/**
	 * Replaces the list reference outright; passing null undoes the empty default.
	 */
	public void setCustomerTrackList(List<CustomerTrack> customerTrackList) {
		this.customerTrackList = customerTrackList;
	}

	public List<TrackRecord> getTrackRecordList() {
		return trackRecordList;
	}

	public void setTrackRecordList(List<TrackRecord> trackRecordList) {
		this.trackRecordList = trackRecordList;
	}

}
