/*
 * Multiplies and divides doubles through BigDecimal built from each value's decimal string, so 0.1
 * enters the arithmetic as exactly 0.1 rather than as its binary approximation.
 */
package com.velnono.app.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public final class Arith {

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 除法，结果四舍五入保留scale位小数
	 */
	public static double div(double v1, double v2, int scale) {
		// For example div(2, 3, 2) gives 0.67 by half-up rounding; a zero v2 makes BigDecimal
		// throw ArithmeticException.
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
