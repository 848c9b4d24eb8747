/*
 * Names one project by the id and name fastjson reads from WY_WYID and WY_WYMC. UserInfo lists the
 * projects a user may use, and ExaminationAddCondition carries the same id key.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 项目
 * 
 */
public class Project implements Serializable {

	private static final long serialVersionUID = -3720958657989204912L;

	/**
	 * 项目id
	 */
	@JSONField(name = "WY_WYID")
	private String projectId;

	/**
	 * 项目名称
	 */
	@JSONField(name = "WY_WYMC")
	private String projectName;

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

}
