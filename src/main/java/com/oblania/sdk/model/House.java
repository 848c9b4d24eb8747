/*
 * Holds the built area, inner area, unit price and total price of one home as strings from FW_
 * keys, with no numeric parsing.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 房屋信息
 * 
 */
public class House implements Serializable {

	private static final long serialVersionUID = 4545545051961931231L;

	/**
	 * 建筑面积
	 */
	@JSONField(name = "FW_JZMJ")
	private String area;

	/**
	 * 套内面积
	 */
	@JSONField(name = "FW_TNMJ")
	private String innerArea;

	/**
	 * 单价(元)
	 */
	@JSONField(name = "FW_DJ")
	private String price;

	/**
	 * 总价(元)
	 */
	@JSONField(name = "FW_ZJ")
	private String total;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getInnerArea() {
		return innerArea;
	}

	public void setInnerArea(String innerArea) {
		this.innerArea = innerArea;
	}

	/**
	 * price and total come from separate keys, FW_DJ and FW_ZJ, and neither is computed from the
	 * other here.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
