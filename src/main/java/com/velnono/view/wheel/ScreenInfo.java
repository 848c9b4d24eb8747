package com.velnono.view.wheel;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenInfo {

	private final Context context;

	public ScreenInfo(Context context) {
		this.context = context;
	}

	public int getHeight() {
		// Read on each call, so it follows configuration changes.
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
