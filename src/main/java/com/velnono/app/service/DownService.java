/*
 * Downloads an update package in the background, shows its progress in an ongoing notification,
 * and then hands the finished file to the package installer. onCreate posts the notification at
 * 0%. onStartCommand reads the target folder and the source address from the intent, appends a
 * fixed file name, and runs NetDownUtil.ApkDown on a new thread. That thread reports through
 * handler: its NOTIID messages redraw the bar, and once progress equals total the file's
 * certificates are checked against this app's before it is opened. A FAIL message, or a failed
 * check, shows an error toast instead, and both end paths cancel the notification and stop the
 * service.
 */
package com.velnono.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.velnono.app.android.R;
import com.velnono.app.utils.NetDownUtil;
import com.velnono.app.view.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class DownService extends Service {
	NotificationManager manager;
	Notification notifi;
	RemoteViews remoteViews = null;
	/**
	 * Serves both as the notification id and as the message code for a progress update;
	 * NetDownUtil sets msg.what to it, so the two uses must stay equal.
	 */
	public static final int NOTIID = 11;
	private static final int FAIL = 22;
	/**
	 * Appended to the folder passed in as localUrl, so every download writes to the same file
	 * name.
	 */
	private static final String FILENAME = "/ris_tmp.apk";
	Double d_total = 0.0;
	Double d_progress = 0.0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		sendNotification();
	}
	@Override
	public void onDestroy() { 
		super.onDestroy();
		if (manager != null) {
			manager.cancel(NOTIID);
		}
	}
	
	public void sendNotification() {
		CharSequence tickerText = getResources().getString(R.string.checked_new);
		
		long when = System.currentTimeMillis();
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notifi = new Notification(com.oblania.sdk.R.drawable.ic_launcher, tickerText, when);
		RemoteViews cview = new RemoteViews(this.getPackageName(),R.layout.sun_version_notification);
		notifi.contentView = cview;
		// The bar starts at 0 of 100 until the first progress message replaces its range with byte
		// counts.
		notifi.contentView.setProgressBar(R.id.pgb, 100, 0, false);
		notifi.contentView.setTextViewText(R.id.down_tv, getResources().getString(R.string.down_now));
		// Ongoing, so the user cannot swipe it away while the download runs; onDestroy and both
		// end paths cancel it.
		notifi.flags = Notification.FLAG_ONGOING_EVENT;
		manager.notify(NOTIID, notifi);
	}

	/**
	 * Created as a field during service construction on the main thread, so messages posted by the
	 * download thread are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTIID:
				int total = msg.arg1;
				int progress = msg.arg2;
				// obj carries the rounded percentage; for example, 512000 of 1024000 bytes gives
				// 50, shown as the text "50%".
				int num = (Integer) msg.obj;
				if (remoteViews == null) {
					remoteViews = notifi.contentView;
				}
				remoteViews.setProgressBar(R.id.pgb, total, progress, false);
				notifi.contentView.setTextViewText(R.id.down_tv, num+"%");
				manager.notify(NOTIID, notifi);
				// True only once the byte count reaches the content length; for a 1024000-byte
				// file, that is the message whose arg2 is 1024000.
				if (total == progress) {
					// download finished: open the package installer
					manager.cancel(NOTIID);
					File apk = new File(localUrl);
					// Installs only a file signed like the running app; otherwise the file is
					// deleted and the download error text is shown.
					if (hasSameSigner(apk.getPath())) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.fromFile(apk), TYPE);
						startActivity(intent);
					} else {
						apk.delete();
						ToastUtils.show(DownService.this.getApplicationContext(), 
								getResources().getString(R.string.hint_down_error));
					}
					stopSelf();
				}
				break;
			case FAIL:
				manager.cancel(NOTIID);
				ToastUtils.show(DownService.this.getApplicationContext(), 
						getResources().getString(R.string.hint_down_error));
				stopSelf();
				break;
			}
		}
	};
	protected static final String TYPE = "application/vnd.android.package-archive";

	/**
	 * Returns true only when both signature arrays are non-empty and hold the same certificates;
	 * comparing HashSets ignores order and duplicates. Any exception, such as an unreadable
	 * archive, gives false.
	 */
	private boolean hasSameSigner(String path) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(own.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	String localUrl;
	String remoUrl;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			// restarted after its process was killed: the download's addresses are gone
			stopSelf();
			return START_NOT_STICKY;
		}
		localUrl = intent.getStringExtra("localUrl");
		// For example, a localUrl extra of /sdcard/dl becomes /sdcard/dl/ris_tmp.apk.
		localUrl += FILENAME;
		remoUrl = intent.getStringExtra("remoUrl");
		new Thread() {
			@Override
			public void run() {
				try {
					NetDownUtil.ApkDown(remoUrl, localUrl, handler);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from connecting, reading or writing ends the download through
					// the FAIL branch.
					handler.sendEmptyMessage(FAIL);
				}
			};
		}.start();
		return super.onStartCommand(intent, flags, startId);
	}

	DecimalFormat decimalFormat=new DecimalFormat("0"); 
	
}
