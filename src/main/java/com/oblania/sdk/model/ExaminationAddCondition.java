/*
 * Carries one answered question back to the server. It has the same question fields Examination
 * reads, plus the project id and the list of answers. fastjson writes the answers as the
 * TC_DA_ARRY array of AnswerAddCondition items. The question id is named examId here, while
 * Examination calls the same ST_STID value id.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题提交实体
 * 
 */
public class ExaminationAddCondition implements Serializable {

	private static final long serialVersionUID = -2814409114471009789L;

	/**
	 * 试题id
	 */
	@JSONField(name = "ST_STID")
	private String examId;

	/**
	 * 是否多选
	 */
	@JSONField(name = "ST_SFDX")
	private String isMulti;

	/**
	 * 是否必填
	 */
	@JSONField(name = "ST_SFBT")
	private String isNeed;

	/**
	 * 是否启用
	 */
	@JSONField(name = "ST_SFQY")
	private String isUsed;

	/**
	 * 试题名称
	 */
	@JSONField(name = "ST_STMC")
	private String name;

	/**
	 * 试题编号
	 */
	@JSONField(name = "ST_STBH")
	private String no;

	/**
	 * 项目id
	 */
	@JSONField(name = "WY_WYID")
	private String projectId;

	/**
	 * 问卷id
	 */
	@JSONField(name = "ZD_WJID")
	private String questionId;

	/**
	 * 试题类型
	 */
	@JSONField(name = "ST_STLX")
	private String type;

	/**
	 * 答案
	 */
	@JSONField(name = "TC_DA_ARRY")
	private List<AnswerAddCondition> answerList = new ArrayList<AnswerAddCondition>();

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getIsMulti() {
		return isMulti;
	}

	public void setIsMulti(String isMulti) {
		this.isMulti = isMulti;
	}

	public String getIsNeed() {
		return isNeed;
	}

	public void setIsNeed(String isNeed) {
		this.isNeed = isNeed;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * projectId uses WY_WYID, the same key as Project.projectId. It is the one scalar field that
	 * Examination lacks.
	 */
	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the live list. It starts empty, so an instance with no answers added is written with
	 * TC_DA_ARRY as an empty array rather than left out.
	 */
	public List<AnswerAddCondition> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(List<AnswerAddCondition> answerList) {
		this.answerList = answerList;
	}

}
