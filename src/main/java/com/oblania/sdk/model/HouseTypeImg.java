/*
 * Pairs a floor plan's name with the path of its picture, read from HX_HXMC and HX_TPLJ. The path
 * is stored exactly as sent, and nothing here joins a base address to it.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 户型图
 * 
 */
public class HouseTypeImg implements Serializable {

	private static final long serialVersionUID = 2058331227076944944L;

	/**
	 * 户型名称
	 */
	@JSONField(name = "HX_HXMC")
	private String name;

	/**
	 * 图片路径，/HWT.WEB下
	 */
	@JSONField(name = "HX_TPLJ")
	private String picUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}
