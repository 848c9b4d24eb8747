/*
 * Selectable option bound from the JSON keys ID, NAME and LIST, where LIST nests further Combobox
 * entries to form a tree of any depth.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框选项
 * 
 */
public class Combobox implements Serializable {

	private static final long serialVersionUID = -651203574895259915L;

	/**
	 * 选项id
	 */
	@JSONField(name = "ID")
	private String id;

	/**
	 * 选项名称
	 */
	@JSONField(name = "NAME")
	private String name;

	/**
	 * 子项
	 */
	@JSONField(name = "LIST")
	private List<Combobox> list = new ArrayList<Combobox>();

	/**
	 * This no-arg constructor lets fastjson create instances before binding the fields.
	 */
	public Combobox() {
	}

	/**
	 * Builds a leaf option whose child list starts empty, not null.
	 */
	public Combobox(String id, String name) {
		this.id = id;
		this.name = name;
	}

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

	public List<Combobox> getList() {
		return list;
	}

	public void setList(List<Combobox> list) {
		this.list = list;
	}

}
