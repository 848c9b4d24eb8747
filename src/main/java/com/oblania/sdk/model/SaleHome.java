/*
 * Models one statistic on the sales home page as a name and a value, with a list of child items of
 * the same type. The details can therefore nest as deep as the JSON goes.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售首页统计项
 * 
 */
public class SaleHome implements Serializable {

	private static final long serialVersionUID = -3026239342489546536L;

	/**
	 * 名称
	 */
	@JSONField(name = "NAME")
	private String name;

	/**
	 * 值
	 */
	@JSONField(name = "VALUE")
	private String value;

	/**
	 * 明细
	 */
	@JSONField(name = "LIST")
	private List<SaleHome> list = new ArrayList<SaleHome>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns the live list. A new item starts with an empty list, so a leaf has no children
	 * rather than null.
	 */
	public List<SaleHome> getList() {
		return list;
	}

	public void setList(List<SaleHome> list) {
		this.list = list;
	}

}
