/*
 * Holds the current version name, update notes, package address and a forced-update flag. Unlike
 * the other models it has no @JSONField, so any JSON binding goes by the property names as they
 * stand.
 */
package com.oblania.sdk.model;

import java.io.Serializable;

/**
 * 版本信息
 * 
 */
public class Version implements Serializable {

	private static final long serialVersionUID = -2875293200062377941L;

	/**
	 * 当前版本名
	 */
	private String name;

	/**
	 * 更新说明
	 */
	private String desc;

	/**
	 * 安装包地址
	 */
	private String url;

	/**
	 * 是否强制更新
	 */
	private Boolean isDeprecated;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * isDeprecated is a Boolean object, so it is null when unset, and unboxing it directly then
	 * throws NullPointerException.
	 */
	public Boolean getIsDeprecated() {
		return isDeprecated;
	}

	public void setIsDeprecated(Boolean isDeprecated) {
		this.isDeprecated = isDeprecated;
	}

}
