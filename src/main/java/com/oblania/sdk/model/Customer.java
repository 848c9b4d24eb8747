/*
 * Customer record read from JSON, with each field tied to a KH_-prefixed key through @JSONField.
 * Every value, including the visit, tracking and birth dates, is held as a plain String, so no
 * date or enum parsing happens here and callers get the server's text as it was sent. The class
 * also carries one local flag, checked, that is never written to JSON output.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 客户
 * 
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 3102228744887297882L;

	/**
	 * 客户id
	 */
	@JSONField(name = "KH_KHID")
	private String customerId;

	/**
	 * 客户姓名
	 */
	@JSONField(name = "KH_KHMC")
	private String customerName;

	/**
	 * 客户电话
	 */
	@JSONField(name = "KH_KHDH")
	private String customerPhone;

	/**
	 * 性别
	 */
	@JSONField(name = "KH_KHXB")
	private String sex;

	/**
	 * 来访方式
	 */
	@JSONField(name = "KH_LFFS")
	private String visitedType;

	/**
	 * 来访日期
	 */
	@JSONField(name = "KH_LFRQ")
	private String visitedTime;

	/**
	 * 首次来访日期
	 */
	@JSONField(name = "KH_SCLFRQ")
	private String firstVisitTime;

	/**
	 * 上次跟踪日期
	 */
	@JSONField(name = "KH_ZHGZRQ")
	private String lastVisited;

	/**
	 * 购房状态
	 */
	@JSONField(name = "KH_GFZT")
	private String tradeState;

	/**
	 * 客户类型
	 */
	@JSONField(name = "KH_KHLX")
	private String customerType;

	/**
	 * 客户等级
	 */
	@JSONField(name = "KH_KHDJ")
	private String customerLevel;

	/**
	 * 意向程度
	 */
	@JSONField(name = "KH_YXCD")
	private String like;

	/**
	 * 联系地址
	 */
	@JSONField(name = "KH_LXDZ")
	private String address;

	/**
	 * 出生日期
	 */
	@JSONField(name = "KH_CSRQ")
	private String birth;

	/**
	 * 证件号码
	 */
	@JSONField(name = "KH_ZJHM")
	private String idcard;

	/**
	 * 推荐人
	 */
	@JSONField(name = "KH_TJR")
	private String recommend;

	/**
	 * 列表中是否勾选，本地状态
	 */
	@JSONField(serialize = false)
	private boolean checked;

	/**
	 * This is null if the KH_KHID key was missing from the parsed JSON; the same holds for every
	 * other String field.
	 */
	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getVisitedType() {
		return visitedType;
	}

	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}

	public String getVisitedTime() {
		return visitedTime;
	}

	public void setVisitedTime(String visitedTime) {
		this.visitedTime = visitedTime;
	}

	public String getFirstVisitTime() {
		return firstVisitTime;
	}

	public void setFirstVisitTime(String firstVisitTime) {
		this.firstVisitTime = firstVisitTime;
	}

	/**
	 * Bound from KH_ZHGZRQ, which is a different key from the KH_LFRQ behind getVisitedTime and
	 * the KH_SCLFRQ behind getFirstVisitTime.
	 */
	public String getLastVisited() {
		return lastVisited;
	}

	public void setLastVisited(String lastVisited) {
		this.lastVisited = lastVisited;
	}

	public String getTradeState() {
		return tradeState;
	}

	public void setTradeState(String tradeState) {
		this.tradeState = tradeState;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	/**
	 * Holds the KH_YXCD value; the key comes from the field annotation, so only changing that
	 * annotation changes which JSON key is read.
	 */
	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	/**
	 * Holds KH_TJR, the same key that CustomerAddCondition uses for recommendName, so both classes
	 * use the same JSON key for this value.
	 */
	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	/**
	 * This is false unless it is set. Only serialization is disabled, so a checked key in incoming
	 * JSON can still set it, while output JSON never contains it.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
