/*
 * Identifies what an upload belongs to through four string ids, each written under the JSON key in
 * its annotation. There are no defaults or checks, so unset ids stay null and fastjson by default
 * leaves them out of the output.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 上传实体
 * 
 */
public class UploadMaterial implements Serializable {

	private static final long serialVersionUID = 5483190835801021656L;
	/**
	 * The fixed id keeps Java-serialized copies readable after the fields change.
	 */
	@JSONField(name = "HT_HTID")
	private String pactId;
	@JSONField(name = "KH_KHID")
	private String customerId;
	@JSONField(name = "FW_FWID")
	private String houseId;
	@JSONField(name = "FW_FWBH")
	private String houseName;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getPactId() {
		return pactId;
	}

	public void setPactId(String pactId) {
		this.pactId = pactId;
	}

}
