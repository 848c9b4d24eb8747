/*
 * Names one loan interest-rate category by the number and name fastjson reads from DK_FLBH and
 * DK_FLMC, both kept as strings.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 利率类型
 * 
 */
public class InterestType implements Serializable {

	private static final long serialVersionUID = -29024395561433171L;

	/**
	 * 类型编号
	 */
	@JSONField(name = "DK_FLBH")
	private String id;

	/**
	 * 类型名称
	 */
	@JSONField(name = "DK_FLMC")
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
