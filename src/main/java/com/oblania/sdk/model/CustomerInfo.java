/*
 * Carries the full record of one customer: contact and ID details, birth date, sex, visit type,
 * last follow-up date, purchase state, type, level, interest, reception place, referrer, a remark
 * and a list of further contacts. fastjson binds each field to the KH_ key named in its
 * @JSONField. The contacts come from and go to the KH_LXRARRY array as OtherCustomerConditon
 * items. Every scalar stays a string, so dates and codes arrive unparsed and unchecked.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户详细信息
 * 
 */
public class CustomerInfo implements Serializable {

	/**
	 * Pins the Java serialization identity across compatible field changes.
	 */
	private static final long serialVersionUID = -172237242060633201L;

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
	 * 证件号码
	 */
	@JSONField(name = "KH_ZJHM")
	private String idcard;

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
	 * 上次跟踪日期
	 */
	@JSONField(name = "KH_ZHGZRQ")
	private String visitedTime;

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
	 * 接待地点
	 */
	@JSONField(name = "KH_JDDD")
	private String admitAddress;

	/**
	 * 推荐人
	 */
	@JSONField(name = "KH_TJR")
	private String recommend;

	/**
	 * 备注
	 */
	@JSONField(name = "KH_BZ")
	private String comment;

	/**
	 * 其他联系人
	 */
	@JSONField(name = "KH_LXRARRY")
	private List<OtherCustomerConditon> linkers = new ArrayList<OtherCustomerConditon>();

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

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * birth reads KH_CSRQ, the same key CustomerBirth maps to customerBirth.
	 */
	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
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

	/**
	 * KH_ZHGZRQ is the key CustomerTrack maps to lastVisited, so both classes hold the same value
	 * under different names.
	 */
	public String getVisitedTime() {
		return visitedTime;
	}

	public void setVisitedTime(String visitedTime) {
		this.visitedTime = visitedTime;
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

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getAdmitAddress() {
		return admitAddress;
	}

	public void setAdmitAddress(String admitAddress) {
		this.admitAddress = admitAddress;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this record. A new instance
	 * starts with an empty ArrayList, so callers can add to it without a null check until
	 * setLinkers replaces it.
	 */
	public List<OtherCustomerConditon> getLinkers() {
		return linkers;
	}

	/**
	 * Stores the given list itself. After a null is passed, getLinkers returns null, and iterating
	 * that result throws NullPointerException.
	 */
	public void setLinkers(List<OtherCustomerConditon> linkers) {
		this.linkers = linkers;
	}

}
