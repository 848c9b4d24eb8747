/*
 * Opens the system SMS composer, or places a phone call after the user confirms it, for a given
 * number.
 */
package com.velnono.app.view.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnono.app.android.R;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;

/**
 * 发送短信公共类
 * 
 */
public final class SmsUtils {
	
	public static void sendSms(Context context, String mobile){
		// A null number becomes an empty smsto: recipient, so the composer still opens with no
		// addressee.
		if(null == mobile){
			mobile = "";
		}
		Uri sendSmsUri = Uri.parse("smsto:" + mobile);
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, sendSmsUri);
		// Needed when the context is not an Activity, such as an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sms_body","");
		context.startActivity(intent);
	}
	
	public static void callPhone(final Context context, final String phone){
		TipsCustomDialog tips=new TipsCustomDialog(context, "是否确认拨打？", new TipItemClick() {
			@Override
			public void TipClick(View v) {
				switch (v.getId()) {
				// Only the confirm button dials; ACTION_CALL starts the call directly and needs
				// the CALL_PHONE permission.
				case R.id.tips_confirm_btn:
					 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					 context.startActivity(intent);
					break;

				default:
					break;
				}
			}
		});
		tips.show();
	}
	
}
