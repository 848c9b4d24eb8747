/*
 * Builds the app-wide preference helper and image loader once in onCreate and publishes them
 * through static fields. Any screen can read them after the Application has been created; before
 * that they are null.
 */
package com.velnono.app.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velnono.app.utils.SharedPreferenceUtils;

/**
 * 全局应用：偏好存储与图片加载器
 */
public class GlobalApplication extends Application {

	public static SharedPreferenceUtils preference;

	public static ImageLoader imageLoader;

	public static DisplayImageOptions dip;

	@Override
	public void onCreate() {
		super.onCreate();
		preference = new SharedPreferenceUtils(this);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Memory and disk caching are both on, so an image shown with dip is cached and can be
		// reused across screens.
		dip = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
