/*
 * Holds two unrelated helpers: one turns a Bitmap into Base64 text of its JPEG encoding, and the
 * other prints, for a given date, the Monday and Sunday that bound its week.
 */
package com.velnono.app.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileBpTils {
	/**
	 * Bitmap图片转换为String 字符串
	 * 
	 * @param bit
	 *            Bitmap
	 * @return JPEG 图片的 Base64 字符串，失败时为 null
	 */
	public static String imgToBase64(Bitmap bit) {
		ByteArrayOutputStream out = null;

		try {
			out = new ByteArrayOutputStream();
			// Quality 100 keeps the most detail; compress writes into memory, and closing a
			// ByteArrayOutputStream does not discard what toByteArray returns.
			bit.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();
			out.close();

			byte[] imgBytes = out.toByteArray();
			// DEFAULT wraps the encoded text into lines, so callers get embedded line breaks.
			return Base64.encodeToString(imgBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void convertWeekByDate(Date time) {  
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        Calendar cal = Calendar.getInstance();  
        cal.setTime(time);  
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 1—周日，2—周一  
        // A Sunday is moved back to Saturday so that it belongs to the week starting the Monday
        // before it, not the Monday after.
        if (1 == dayWeek) {  
            cal.add(Calendar.DAY_OF_MONTH, -1);  
        }  
          
        System.out.println("要计算日期为:" + sdf.format(cal.getTime())); // 输出要计算日期  
          
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天为星期一  
        int day = cal.get(Calendar.DAY_OF_WEEK); // 获得星期几  
          
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值  
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);  
          
        // The date has moved by getFirstDayOfWeek() minus its weekday: a Saturday (7) moves 2 - 7
        // = -5 days to its Monday, while a Monday (2) stays put.
        String imptimeBegin = sdf.format(cal.getTime());  
        System.out.println("所在周星期一的日期：" + imptimeBegin);  
          
        // Six days after that Monday is the Sunday that closes the same week.
        cal.add(Calendar.DATE, 6);  
          
        String imptimeEnd = sdf.format(cal.getTime());  
        System.out.println("所在周星期日的日期：" + imptimeEnd);  
    }  
}
