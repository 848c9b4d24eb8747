/*
 * Represents one survey question as the server sends it. It carries its id, the id of its survey,
 * its number, name and type, flags for multiple choice, enabled and required, and its options.
 * fastjson fills the options from the ST_XXARRY array as Option objects. Question holds a list of
 * these objects under TC_WJST_ARRY.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷试题
 * 
 */
public class Examination implements Serializable {

	private static final long serialVersionUID = -2710643736215022197L;

	/**
	 * 试题id
	 */
	@JSONField(name = "ST_STID")
	private String id;

	/**
	 * 问卷id
	 */
	@JSONField(name = "ZD_WJID")
	private String questionId;

	/**
	 * 试题编号
	 */
	@JSONField(name = "ST_STBH")
	private String no;

	/**
	 * 试题名称
	 */
	@JSONField(name = "ST_STMC")
	private String name;

	/**
	 * 试题类型
	 */
	@JSONField(name = "ST_STLX")
	private String type;

	/**
	 * 是否多选
	 */
	@JSONField(name = "ST_SFDX")
	private String isMulti;

	/**
	 * 是否启用
	 */
	@JSONField(name = "ST_SFQY")
	private String isUsed;

	/**
	 * 是否必填：true/false
	 */
	@JSONField(name = "ST_SFBT")
	private String isNeed;

	/**
	 * 选项
	 */
	@JSONField(name = "ST_XXARRY")
	private List<Option> optionList = new ArrayList<Option>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsMulti() {
		return isMulti;
	}

	public void setIsMulti(String isMulti) {
		this.isMulti = isMulti;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	/**
	 * isNeed, isMulti and isUsed stay strings as sent, so any test on them is a string compare.
	 * Each is null when its key is missing from the JSON.
	 */
	public String getIsNeed() {
		return isNeed;
	}

	public void setIsNeed(String isNeed) {
		this.isNeed = isNeed;
	}

	/**
	 * Returns the live list, and a new instance starts with an empty one.
	 */
	public List<Option> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<Option> optionList) {
		this.optionList = optionList;
	}

}
