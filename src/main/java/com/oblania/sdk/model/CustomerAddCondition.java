/*
 * Customer data to be submitted, mapped to JSON by fastjson through @JSONField names. The keys
 * fall into KH_-prefixed customer fields, WY_-prefixed project fields, XSY_-prefixed salesperson
 * fields, and a KH_LXRARRY array of OtherCustomerConditon entries. Several Java names differ from
 * those in Customer while the JSON keys match: for example, level and customerLevel both use
 * KH_KHDJ, and intention and like both use KH_YXCD, so data keyed for one class lines up with the
 * other. All scalar values are strings, so no format checks happen here.
 */
package com.oblania.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户提交实体
 * 
 */
public class CustomerAddCondition implements Serializable {

	private static final long serialVersionUID = -3521289658049934810L;

	/**
	 * 客户id，为空时新增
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
	 * 联系地址
	 */
	@JSONField(name = "KH_LXDZ")
	private String address;

	/**
	 * 客户类型
	 */
	@JSONField(name = "KH_KHLX")
	private String customerType;

	/**
	 * 客户等级
	 */
	@JSONField(name = "KH_KHDJ")
	private String level;

	/**
	 * 意向程度
	 */
	@JSONField(name = "KH_YXCD")
	private String intention;

	/**
	 * 来访方式
	 */
	@JSONField(name = "KH_LFFS")
	private String visitedType;

	/**
	 * 接待地点
	 */
	@JSONField(name = "KH_JDDD")
	private String meetAddress;

	/**
	 * 推荐人
	 */
	@JSONField(name = "KH_TJR")
	private String recommendName;

	/**
	 * 备注
	 */
	@JSONField(name = "KH_BZ")
	private String comment;

	/**
	 * 项目id
	 */
	@JSONField(name = "WY_WYID")
	private String projectId;

	/**
	 * 项目名称
	 */
	@JSONField(name = "WY_WYMC")
	private String projectName;

	/**
	 * 楼盘简称
	 */
	@JSONField(name = "WY_WYJC")
	private String projectShortName;

	/**
	 * 销售员id
	 */
	@JSONField(name = "XSY_XSYID")
	private String saleId;

	/**
	 * 销售员姓名
	 */
	@JSONField(name = "XSY_XSYMC")
	private String saleName;

	/**
	 * 销售组别
	 */
	@JSONField(name = "XSY_XSZB")
	private String saleGroup;

	/**
	 * 其他联系人
	 */
	@JSONField(name = "KH_LXRARRY")
	private List<OtherCustomerConditon> linkerList = new ArrayList<OtherCustomerConditon>();

	/**
	 * Returns whatever was set or bound; the value can be null or empty, and this class does not
	 * tell the two apart.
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	/**
	 * Reads and writes KH_KHDJ; the annotation, not this method name, decides the JSON key.
	 */
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIntention() {
		return intention;
	}

	public void setIntention(String intention) {
		this.intention = intention;
	}

	public String getVisitedType() {
		return visitedType;
	}

	public void setVisitedType(String visitedType) {
		this.visitedType = visitedType;
	}

	/**
	 * Customer has no field for KH_JDDD or KH_BZ, so reading the same JSON into Customer leaves
	 * these values out.
	 */
	public String getMeetAddress() {
		return meetAddress;
	}

	public void setMeetAddress(String meetAddress) {
		this.meetAddress = meetAddress;
	}

	public String getRecommendName() {
		return recommendName;
	}

	public void setRecommendName(String recommendName) {
		this.recommendName = recommendName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Sent under WY_WYID, the same key the request classes use for their projectId parameter.
	 */
	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectShortName() {
		return projectShortName;
	}

	public void setProjectShortName(String projectShortName) {
		this.projectShortName = projectShortName;
	}

	/**
	 * The three XSY_ fields are independent strings; nothing here keeps saleId, saleName and
	 * saleGroup consistent with each other.
	 */
	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getSaleGroup() {
		return saleGroup;
	}

	public void setSaleGroup(String saleGroup) {
		this.saleGroup = saleGroup;
	}

	/**
	 * The list starts empty, so a new instance serializes KH_LXRARRY as an empty array rather than
	 * leaving it out. The list itself is returned, so adding to it changes this object.
	 */
	public List<OtherCustomerConditon> getLinkerList() {
		return linkerList;
	}

	/**
	 * Stores the given list reference; passing null removes the empty-list default, and the getter
	 * then returns null.
	 */
	public void setLinkerList(List<OtherCustomerConditon> linkerList) {
		this.linkerList = linkerList;
	}

}
