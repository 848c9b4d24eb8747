/*
 * Shows a view built by the caller as a full-width sheet at the bottom of the screen that closes
 * on an outside touch.
 */
package com.velnono.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出的对话框
 */
public class PushTools {

	/**
	 * 把view显示在屏幕底部的对话框中，返回该对话框
	 */
	public static Dialog pull_Dialog(Activity activity, View view) {
		// The translucent theme with no title bar leaves only the view drawn over the activity.
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width, height fitted to the view, anchored to the bottom by the gravity set above.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The dialog is already showing; it is returned so the caller can dismiss it.
		return dialog;
	}
}
