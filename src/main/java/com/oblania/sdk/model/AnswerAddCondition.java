/*
 * Holds one answer submission as seven string fields that fastjson maps to and from the upper-case
 * JSON keys in each annotation, so the wire names, not the Java names, set the payload shape. The
 * getters and setters only store and return values, with no checks, defaults or conversion, and
 * each field stays null until it is set or parsed.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 添加答案实体
 * 
 */
public class AnswerAddCondition implements Serializable{

	/**
	 * Kept fixed so Java serialization of instances still matches when fields are added; changing
	 * it makes previously serialized objects fail to load.
	 */
	private static final long serialVersionUID = -8381936249264937838L;
	
	/**
	 * The annotation name is used both when writing and when reading JSON, so renaming the Java
	 * field alone leaves the payload unchanged.
	 */
	@JSONField(name = "KH_KHID")
	private String customerId;
	@JSONField(name = "ZD_ZDID")
	private String examId;
	@JSONField(name = "ZM_ZMID")
	private String answerId;
	@JSONField(name = "WY_WYID")
	private String projectId;
	@JSONField(name = "ZM_XMZ")
	private String optionName;
	@JSONField(name = "KH_KHMC")
	private String customerName;
	@JSONField(name = "KH_KHDH")
	private String customerPhone;
	
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getExamId() {
		return examId;
	}
	public void setExamId(String examId) {
		this.examId = examId;
	}
	public String getAnswerId() {
		return answerId;
	}
	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getOptionName() {
		return optionName;
	}
	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}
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
	
}
