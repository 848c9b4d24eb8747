/*
 * Helpers that change the shared title bar inside an Activity's current layout.
 */
package com.velnono.app.view.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velnono.app.android.R;

/**
 * view公共类
 *
 */
public final class ViewUtils {
	
	/**
	 * 设置导航栏标题
	 * @param activity
	 * @param title
	 */
	public static void setBarTitle(Activity activity, String title){
		// Throws NullPointerException if the activity's layout lacks this view id.
		TextView txtTitle = (TextView) activity.findViewById(R.id.common_title_txt_title);
		txtTitle.setText(title);
	}
	
	/**
	 * 隐藏back按钮
	 * @param activity
	 */
	public static void hideBackButton(Activity activity){
		// GONE also frees the button's space in the layout, unlike INVISIBLE.
		ImageButton btnBack = (ImageButton) activity.findViewById(R.id.common_title_btn_back);
		btnBack.setVisibility(View.GONE);
	}
}
