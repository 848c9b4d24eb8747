package com.velnono.app.activiy.sale.customer;

/**
 * 表单枚举（即表单中的下拉列表的枚举）
 */
public enum Combo {
	// 客户等级
	CUSTOMER_LEVEL(20),
	// 客户类型
	CUSTOMER_TYPE(79),
	// 意向程度
	LIKE(22),
	// 接待地点
	ADMIT_ADDRESS(68),
	// 拜访类型
	VISITED_TYPE(0),
	// 性别
	SEX(1);
	private int value;

	public int getValue() {
		return value;
	}

	private Combo(int value) {
		this.value = value;
	}

}
