/*
 * Holds one submitted questionnaire for JSON: six string fields describing it, plus a list of
 * ExaminationAddCondition entries written out as an array under its own key. The list begins
 * empty, so a questionnaire with no entries serializes as an empty array rather than being
 * omitted, as long as the setter has not replaced it with null.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷提交实体类
 * 
 */
public class QuestionAddCondition implements Serializable {

	private static final long serialVersionUID = 8178411448509402734L;

	@JSONField(name = "ZD_WJID")
	private String questionId;
	@JSONField(name = "WY_WYID")
	private String projectId;
	@JSONField(name = "WY_WYMC")
	private String projectName;
	@JSONField(name = "ZD_WJMC")
	private String questionName;
	@JSONField(name = "ZD_LFFS")
	private String visitedType;
	/**
	 * hasNeed is a String, not a boolean, so whatever text the other side sends is kept unchanged.
	 */
	@JSONField(name = "BT_SFBT")
	private String hasNeed;
	@JSONField(name = "TC_WJST_ARRY")
	private List<ExaminationAddCondition> examList = new ArrayList<ExaminationAddCondition>();
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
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
	public String getQuestionName() {
		return questionName;
	}
	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}
	public String getVisitedType() {
		return visitedType;
	}
	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}
	public String getHasNeed() {
		return hasNeed;
	}
	public void setHasNeed(String hasNeed) {
		this.hasNeed = hasNeed;
	}
	/**
	 * The getter hands back the list itself, so callers can add entries to it before serializing.
	 */
	public List<ExaminationAddCondition> getExamList() {
		return examList;
	}
	public void setExamList(List<ExaminationAddCondition> examList) {
		this.examList = examList;
	}
	
	
}
