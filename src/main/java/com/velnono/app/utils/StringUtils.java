/*
 * Null-safe blank checks: null, "" and whitespace-only text such as "  " all count as blank.
 */
package com.velnono.app.utils;

/**
 * 字符串工具类
 */
public final class StringUtils {

	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}
}
