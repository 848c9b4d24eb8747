/*
 * Formats calendars, parses strings and finds the Monday-to-Sunday week around a date; each call
 * makes its own SimpleDateFormat in the default locale and time zone.
 */
package com.velnono.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public final class DateUtils {

	/**
	 * 所在周的星期一和星期日，格式"yyyy-MM-dd,yyyy-MM-dd"
	 */
	public static String convertWeekByDate(Calendar time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Works on a clone so the caller's calendar is not moved.
		Calendar cal = (Calendar) time.clone();
		// 周日算作上一周
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			// Without this step a Sunday (DAY_OF_WEEK 1) would move by MONDAY minus 1 = +1 day and
			// land on the following Monday.
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so a Wednesday (4) moves by 2 - 4 = -2
		// days to its Monday; adding 6 days then reaches that week's Sunday.
		cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
		String begin = sdf.format(cal.getTime());
		cal.add(Calendar.DATE, 6);
		return begin + "," + sdf.format(cal.getTime());
	}

	public static String parseCalendar2String(Calendar calendar, String format) {
		return new SimpleDateFormat(format).format(calendar.getTime());
	}

	/**
	 * 解析失败时返回当前时间
	 */
	public static Date parseString2Date(String text, String format) {
		try {
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			// A failed parse cannot be told apart from a successful parse of the current moment.
			return new Date();
		}
	}

	public static Calendar parseDate2Calendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
