/*
 * Drives the logged-in main screens through three flows: the in-app update, the back-key exit
 * prompt and an opened push notification. Both update tests go through download, which accepts the
 * update dialog and catches the DownService intent the app starts. It then runs that service
 * itself under Robolectric, with signatures set for the installed app and for the downloaded
 * archive, so the outcome turns on whether the two match. Each exit test logs in as a different
 * role and reuses backKeyAsksBeforeExit. The push test sends the broadcast and reads the activity
 * it starts.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.KeyEvent;

import com.velnono.app.activity.LoadingActivity;
import com.velnono.app.android.R;
import com.velnono.app.service.DownService;
import com.velnono.start.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The main screens: update, exit, push. */
public class MainScreenTest extends AppTest {

	/**
	 * Signature given to the installed app in download; passing this same value as the archive's
	 * signature makes the two match, and any other value makes them differ.
	 */
	private static final Signature APP_KEY = new Signature("0a0b0c");

	/** Confirms the update dialog and runs DownService on what it was asked to fetch. */
	private static File download(Activity main, Signature packageKey) throws Exception {
		// The update dialog appears only after the app's own update check completes, so the latest
		// alert dialog is awaited rather than read at once.
		AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.1版：客户跟踪更快", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting the update is what starts DownService; run(50) lets that start be posted
		// before the shadow is asked for it.
		AppHost.run(50);
		Intent intent = shadowOf(AppHost.app()).getNextStartedService();
		assertEquals(DownService.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://127.0.0.1/HWT.WEB/update/app-1.1.apk", intent.getStringExtra("remoUrl"));
		// The service saves into the localUrl directory under the fixed name ris_tmp.apk, so the
		// file is built from the intent's extra instead of a hard-coded path.
		File apk = new File(intent.getStringExtra("localUrl"), "ris_tmp.apk");

		PackageManager pm = AppHost.app().getPackageManager();
		// Signatures go both on the app's own PackageInfo and on the archive info for this exact
		// path, and both must be in place before the service runs.
		shadowOf(pm).getInternalMutablePackageInfo(AppHost.app().getPackageName()).signatures = new Signature[] { APP_KEY };
		PackageInfo archive = new PackageInfo();
		archive.signatures = new Signature[] { packageKey };
		shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

		// The service is built from the captured intent instead of being left to the app, so
		// create and startCommand can be driven one step at a time.
		ServiceController<DownService> service = Robolectric.buildService(DownService.class, intent).create();
		NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// After create alone, one notification is showing; the wait below treats its disappearance
		// as the end of the download.
		assertEquals(1, shadowOf(notifications).size());
		service.startCommand(0, 1);
		AppHost.until(() -> shadowOf(notifications).size() == 0);
		return apk;
	}

	@Test
	public void newerPackageIsDownloadedAndOpenedInInstallerWhenSignedLikeTheApp() throws Exception {
		Activity main = logIn("sale01", "123456");
		File apk = download(main, APP_KEY);
		// When the signatures agree, the downloaded file keeps its full 204800 bytes and the
		// installer is opened on it.
		assertEquals(204800, apk.length());
		Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void packageSignedOtherwiseIsDeleted() throws Exception {
		Activity main = logIn("manager", "888888");
		File apk = download(main, new Signature("ffee"));
		// A mismatched archive is deleted rather than handed to the installer, the download-error
		// string is shown, and no activity is started.
		assertFalse(apk.exists());
		assertEquals(main.getString(R.string.hint_down_error), toast());
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}

	@Test
	public void downloadRestartedWithoutItsIntentStops() throws Exception {
		DownService service = Robolectric.buildService(DownService.class).create().get();
		// A null intent with START_FLAG_RETRY is the case of a restarted service with no request,
		// which must answer START_NOT_STICKY and stop itself.
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	private static void backKeyAsksBeforeExit(Activity main) throws Exception {
		// The first back press only opens the confirm dialog, and cancelling it must leave the
		// activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog tips = ShadowDialog.getLatestDialog();
		assertEquals("确定退出吗?", dialogMessage());
		assertFalse(main.isFinishing());
		tips.findViewById(R.id.tips_cancel_btn).performClick();
		assertFalse(main.isFinishing());
		// A second back press opens a new dialog, so the latest one is looked up again before its
		// confirm button is pressed.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.tips_confirm_btn).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void salesScreenAsksBeforeExit() throws Exception {
		backKeyAsksBeforeExit(logIn("sale01", "123456"));
	}

	@Test
	public void managerScreenAsksBeforeExit() throws Exception {
		backKeyAsksBeforeExit(logIn("manager", "888888"));
	}

	@Test
	public void tappedPushOpensTheApp() throws Exception {
		// The package is set both as category and as target package, so the broadcast reaches this
		// app's receiver.
		Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
				.addCategory(AppHost.app().getPackageName()).setPackage(AppHost.app().getPackageName());
		opened.putExtra("cn.jpush.android.ALERT", "新客户来访");
		AppHost.app().sendBroadcast(opened);
		// run(100) gives the receiver time to start its activity before the started-activity queue
		// is read.
		AppHost.run(100);
		Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("新客户来访", started.getStringExtra("cn.jpush.android.ALERT"));
		// The started LoadingActivity must carry FLAG_ACTIVITY_CLEAR_TOP as well as the alert text
		// from the push.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
