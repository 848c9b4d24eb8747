package com.velnono.app.view.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public final class ToastUtils {

	public static void show(Context context, String message) {
		// Must be called on a thread with a Looper, normally the main thread.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
