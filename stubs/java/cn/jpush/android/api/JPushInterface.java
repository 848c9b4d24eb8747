package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's JPushInterface, which cannot be had here: the broadcast actions
 * that MyReceiver tells apart (the manifest registers the same strings) and the activity
 * life-cycle hooks, which have no push service to report to.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
