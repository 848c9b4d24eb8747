/*
 * Holds the app's custom push message permission name as a string constant.
 */
package com.velnono.app.android;

/**
 * 自定义权限
 * */
public final class Manifest {

	/**
	 * 极光推送权限
	 * */
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.velnono.app.android.permission.JPUSH_MESSAGE";
	}

}
