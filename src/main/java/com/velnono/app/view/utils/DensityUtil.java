package com.velnono.app.view.utils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public final class DensityUtil {

	public static int ScreenWidth(Context context) {
		// Pixels in the current orientation, so width and height swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int ScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
