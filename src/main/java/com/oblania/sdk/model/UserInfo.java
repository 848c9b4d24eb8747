/*
 * Holds the signed-in user's account and sales identity: user id, login name and password, sales
 * group, salesperson id and name, and estate short name. It also holds the projects the user may
 * use and a local login flag. fastjson reads the projects from WY_WYARRY as Project items.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 * 
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 2671521945691753783L;

	/**
	 * 用户id
	 */
	@JSONField(name = "YH_YHID")
	private String userId;

	/**
	 * 登录名
	 */
	@JSONField(name = "YH_DLMC")
	private String userName;

	/**
	 * 登录密码
	 */
	@JSONField(name = "YH_DLMM")
	private String userPwd;

	/**
	 * 销售组别，全部或空为经理
	 */
	@JSONField(name = "XSY_XSZB")
	private String group;

	/**
	 * 销售员id
	 */
	@JSONField(name = "XSY_XSYID")
	private String saleUId;

	/**
	 * 销售员姓名
	 */
	@JSONField(name = "XSY_XSYMC")
	private String saleName;

	/**
	 * 楼盘简称
	 */
	@JSONField(name = "WY_WYJC")
	private String estate;

	/**
	 * 可用项目
	 */
	@JSONField(name = "WY_WYARRY")
	private List<Project> projectList = new ArrayList<Project>();

	/**
	 * 是否已登录，本地状态
	 */
	@JSONField(serialize = false)
	private boolean login;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * userPwd has no serialize = false, so toJSONString output includes it, and Java serialization
	 * does too.
	 */
	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	/**
	 * group uses XSY_XSZB, the same key CustomerValidate maps to its own group.
	 */
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSaleUId() {
		return saleUId;
	}

	public void setSaleUId(String saleUId) {
		this.saleUId = saleUId;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getEstate() {
		return estate;
	}

	public void setEstate(String estate) {
		this.estate = estate;
	}

	public List<Project> getProjectList() {
		return projectList;
	}

	public void setProjectList(List<Project> projectList) {
		this.projectList = projectList;
	}

	/**
	 * login is left out of JSON output only. A new instance starts with it false.
	 */
	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

}
