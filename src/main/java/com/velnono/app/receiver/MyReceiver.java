/*
 * Handles JPush broadcasts by their action. The only action that does anything is an opened
 * notification: it starts LoadingActivity and passes along the broadcast's extras. Every other
 * action, including ones not listed, is ignored.
 */
package com.velnono.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.velnono.app.activity.LoadingActivity;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// 打开自定义的Activity
			Intent i = new Intent(context, LoadingActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required when starting an activity from a receiver's context, which is
			// not an activity. CLEAR_TOP closes any activities above an existing LoadingActivity
			// in its task.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK
				.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
		}
	}
}
