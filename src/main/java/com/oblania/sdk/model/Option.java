/*
 * Describes one choice under a survey question: its id, the id of its question, its label, and
 * whether the customer already picked it as the server reports. It also keeps a local tick flag.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 试题选项
 * 
 */
public class Option implements Serializable {

	private static final long serialVersionUID = -1146077295382899385L;

	/**
	 * 选项id
	 */
	@JSONField(name = "XX_XXID")
	private String id;

	/**
	 * 试题id
	 */
	@JSONField(name = "ST_STID")
	private String examId;

	/**
	 * 选项名称
	 */
	@JSONField(name = "XX_XXMC")
	private String name;

	/**
	 * 客户已选：是/否
	 */
	@JSONField(name = "XX_SFXZ")
	private String isSelected;

	/**
	 * 界面中是否勾选，本地状态
	 */
	@JSONField(serialize = false)
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * checked is kept out of JSON output, but since it is not transient it still goes into Java
	 * serialization. It is separate from isSelected, and nothing here keeps the two in step.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
