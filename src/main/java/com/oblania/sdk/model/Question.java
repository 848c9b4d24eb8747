/*
 * Represents a survey: its id, its name, the visit type it is tied to, whether it must be filled
 * in, and its questions. fastjson fills the questions from TC_WJST_ARRY as Examination objects.
 * Each of those also carries this survey's id in ZD_WJID.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷
 * 
 */
public class Question implements Serializable {

	private static final long serialVersionUID = 3120064639642359190L;

	/**
	 * 问卷id
	 */
	@JSONField(name = "ZD_WJID")
	private String id;

	/**
	 * 问卷名称
	 */
	@JSONField(name = "ZD_WJMC")
	private String questionName;

	/**
	 * 来访方式
	 */
	@JSONField(name = "ZD_LFFS")
	private String visitedType;

	/**
	 * 是否必须填写问卷：是/否
	 */
	@JSONField(name = "BT_SFBT")
	private String hasNeed;

	/**
	 * 试题
	 */
	@JSONField(name = "TC_WJST_ARRY")
	private List<Examination> examList = new ArrayList<Examination>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	/**
	 * hasNeed is the survey-level required flag under BT_SFBT. It is separate from each
	 * Examination's own isNeed.
	 */
	public String getHasNeed() {
		return hasNeed;
	}

	public void setHasNeed(String hasNeed) {
		this.hasNeed = hasNeed;
	}

	public List<Examination> getExamList() {
		return examList;
	}

	public void setExamList(List<Examination> examList) {
		this.examList = examList;
	}

}
