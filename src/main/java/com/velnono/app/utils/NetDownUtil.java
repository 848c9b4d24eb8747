/*
 * Streams a file from a URL to a local path and reports progress to a Handler, such as
 * DownService's handler. Each chunk is written and flushed. A NOTIID message carrying the content
 * length, the bytes so far and the rounded percent is sent when the percent is even and differs
 * from the last one sent, or when it reaches 100.
 */
package com.velnono.app.utils;

import android.os.Handler;
import android.os.Message;

import com.velnono.app.service.DownService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class NetDownUtil {
	/**
	 * Reassigned for each update; a fresh Message is built every time, so messages already sent
	 * are not altered.
	 */
	public static Message msg;

	public static boolean ApkDown(String remoteUrl, String localUrl, Handler handler) throws Exception {
		URL url = new URL(remoteUrl);
		HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
		urlcon.connect();
		InputStream inputStream = urlcon.getInputStream();
		FileOutputStream fileOutputStream = new FileOutputStream(localUrl);
		int read;

		// 获取长度
		int contentLength = urlcon.getContentLength();
		// read fills at most this many bytes per call, and often fewer, so progress grows in
		// uneven steps.
		byte[] b = new byte[8048000];
		int progress = 0;
		int num = 0;
		while ((read = inputStream.read(b)) != -1) {// 读取数据，没读完就写到输出流中
			progress += read; // 读取进度叠加
			fileOutputStream.write(b, 0, read);// 写到指定路径
			double d_total = Double.valueOf(contentLength + "");
			double d_progress = Double.valueOf(progress + "");
			// 计算完成度给handler来更新notification
			if ((Integer.valueOf(decimalFormat.format(d_progress / d_total * 100))) % 2 == 0 && num != (Integer.valueOf(decimalFormat.format(d_progress / d_total * 100)))
					|| (Integer.valueOf(decimalFormat.format(d_progress / d_total * 100))) == 100) {
				// For example, 300 of 1000 bytes rounds to 30, which is even and new, so a message
				// goes out; 303 bytes also rounds to 30, equals num, and is skipped.
				msg = new Message();
				msg.what = DownService.NOTIID;
				msg.arg1 = contentLength;
				msg.arg2 = progress;
				msg.obj = Integer.valueOf(decimalFormat.format(d_progress / d_total * 100));
				num = Integer.valueOf(decimalFormat.format(d_progress / d_total * 100)); // 避免重复更新当前notification
				handler.sendMessage(msg);
			}
			fileOutputStream.flush();
		}
		inputStream.close();
		fileOutputStream.close();
		// Always returns false; completion is signalled only by the 100% message.
		return false;
	}

	static DecimalFormat decimalFormat = new DecimalFormat("0");
}
