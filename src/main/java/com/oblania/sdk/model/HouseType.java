/*
 * Pairs a floor plan's id with its name, read by fastjson from HX_HXID and HX_HXMC. HouseTypeImg
 * uses the same name key next to an image path.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 户型
 * 
 */
public class HouseType implements Serializable {

	private static final long serialVersionUID = 3977152430548447983L;

	/**
	 * 户型id
	 */
	@JSONField(name = "HX_HXID")
	private String id;

	/**
	 * 户型名称
	 */
	@JSONField(name = "HX_HXMC")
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
