/*
 * Holds a single follow-up entry for a customer, with eleven string fields bound to the JSON keys
 * in their annotations. Instances appear as elements of CustomerTrackDetail's track record list,
 * where fastjson builds each one by matching those keys. There is no logic: dates, times and the
 * type code are kept as the text received, and each field is null until it is set or parsed.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 跟进记录
 * 
 */
public class TrackRecord implements Serializable {

	/**
	 * Implementing Serializable lets CustomerTrackDetail, which holds a list of these, be
	 * Java-serialized as a whole; the fixed id keeps saved copies loadable after field changes.
	 */
	private static final long serialVersionUID = -8799042569769087161L;

	@JSONField(name = "KG_ID")
	private String trackId;
	@JSONField(name = "KH_KHID")
	private String customerId;
	@JSONField(name = "KG_LFFS")
	private String visitedType;
	/**
	 * Date and time are separate fields, so ordering visits by when they happened needs both
	 * strings combined by the caller.
	 */
	@JSONField(name = "KG_LFRQ")
	private String visitedDate;
	@JSONField(name = "KG_LFSJ")
	private String visitedTime;
	@JSONField(name = "KG_LFXM")
	private String visitedName;
	@JSONField(name = "KG_LFLB")
	private String visitedTitle;
	@JSONField(name = "KG_LFNR")
	private String visitedContent;
	@JSONField(name = "KG_BZ")
	private String comment;
	@JSONField(name = "KG_YYTS")
	private String confirm;
	/**
	 * operationDate has its own key, separate from visitedDate, so the two values are stored
	 * independently.
	 */
	@JSONField(name = "LR_LRRQ")
	private String operationDate;

	public String getVisitedType() {
		return visitedType;
	}

	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getVisitedDate() {
		return visitedDate;
	}

	public void setVisitedDate(String visitedDate) {
		this.visitedDate = visitedDate;
	}

	public String getVisitedTime() {
		return visitedTime;
	}

	public void setVisitedTime(String visitedTime) {
		this.visitedTime = visitedTime;
	}

	public String getVisitedName() {
		return visitedName;
	}

	public void setVisitedName(String visitedName) {
		this.visitedName = visitedName;
	}

	public String getVisitedTitle() {
		return visitedTitle;
	}

	public void setVisitedTitle(String visitedTitle) {
		this.visitedTitle = visitedTitle;
	}

	public String getVisitedContent() {
		return visitedContent;
	}

	public void setVisitedContent(String visitedContent) {
		this.visitedContent = visitedContent;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public String getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(String operationDate) {
		this.operationDate = operationDate;
	}

}
